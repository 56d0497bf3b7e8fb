/*
 * Names the active network the way the SDK reports it.
 */
package com.tencent.ysdk.libware.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** "wifi", the mobile access point's name (or "mobile"), or "" without a network. */
    public static String getApn(Context context) {
        // getActiveNetworkInfo is null when no network is connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String apn = info.getExtraInfo();
        // Mobile networks without extra info fall back to "mobile". Any other name is lower-cased,
        // so "Internet" becomes "internet".
        return apn == null || apn.isEmpty() ? "mobile" : apn.toLowerCase();
    }
}
