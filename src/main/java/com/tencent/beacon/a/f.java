package com.tencent.beacon.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network.
 */
public final class f {
    private static f instance;
    private final Context context;

    private f(Context context) {
        this.context = context;
    }

    public static synchronized f a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new f(context.getApplicationContext());
        }
        return instance;
    }

    /** The active network's type: wifi, mobile or unknown. */
    public static String l(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return "unknown";
    }
}
