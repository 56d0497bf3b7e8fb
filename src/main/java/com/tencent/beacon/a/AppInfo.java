/*
 * Static helpers that read app facts from Android: whether this app's process is in the
 * foreground, the app's version code, and string values in the private SharedPreferences file
 * "beacon". getValue and putValue share that one file, so a value put under a key is what a later
 * getValue for that key returns.
 */
package com.tencent.beacon.a;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * App facts and stored values of the analytics module.
 */
public final class AppInfo {
    private static final String PREFS = "beacon";

    /** Whether the app is debuggable; set when the event module starts. */
    public static boolean debuggable = false;

    /** Whether this app's process is in the foreground. */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A process matches by its pid or by a process name equal to the package name; the
                // first match in the list decides, and only IMPORTANCE_FOREGROUND counts as
                // foreground.
                if (process.pid == Process.myPid() || context.getPackageName().equals(process.processName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // A null process list, or no matching process, counts as background.
        return false;
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putValue(Context context, String key, String value) {
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The app's version code, 0 when unknown. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
