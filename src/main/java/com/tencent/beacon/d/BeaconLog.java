/*
 * Writes the analytics module's debug messages and errors to Android's log under the tag "beacon".
 */
package com.tencent.beacon.d;

import android.util.Log;

/**
 * The analytics module's log.
 */
public final class BeaconLog {
    private static final String TAG = "beacon";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, t.toString(), t);
    }
}
