package com.tencent.beacon.d;

import android.util.Log;

/**
 * The analytics module's log.
 */
public final class a {
    private static final String TAG = "beacon";

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void a(Throwable t) {
        Log.e(TAG, t.toString(), t);
    }
}
