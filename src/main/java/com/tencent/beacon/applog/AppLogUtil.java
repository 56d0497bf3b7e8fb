/*
 * Two static helpers: whether the active network is connected, and today's date as an eight-digit
 * yyyyMMdd string.
 */
package com.tencent.beacon.applog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppLogUtil {

    /** Whether a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as not connected.
        return info != null && info.isConnected();
    }

    /** Today as yyyyMMdd. */
    public static String today() {
        // Locale.US keeps the digits ASCII whatever the device locale; the date is in the default
        // time zone, and each call builds its own SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
