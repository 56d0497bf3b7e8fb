/*
 * Keeps one shared instance bound to the application Context, and sorts the active network into
 * "wifi", "mobile" or "unknown".
 */
package com.tencent.beacon.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network.
 */
public final class NetworkState {
    private static NetworkState instance;
    private final Context context;

    private NetworkState(Context context) {
        this.context = context;
    }

    public static synchronized NetworkState getInstance(Context context) {
        // Rebuilds the instance when there is none or it holds a different application Context; !=
        // compares identity, and storing the application Context keeps an Activity from being
        // held.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NetworkState(context.getApplicationContext());
        }
        return instance;
    }

    /** The active network's type: wifi, mobile or unknown. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // No active network, or any other type such as ethernet, gives "unknown".
        return "unknown";
    }
}
