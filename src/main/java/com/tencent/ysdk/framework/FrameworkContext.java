package com.tencent.ysdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The app as the SDK sees it: its main activity, its Context and the settings shipped in its
 * manifest (meta-data).
 */
public class FrameworkContext {
    private static final FrameworkContext instance = new FrameworkContext();
    private Activity activity;
    private Context context;

    public static FrameworkContext getInstance() {
        return instance;
    }

    /** The start hands over the main activity. */
    public void init(Activity activity) {
        this.activity = activity;
        // Keeps the application Context, which lives as long as the process, besides the activity.
        this.context = activity.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * Same value as getApplicationContext.
     */
    public Context getContext() {
        return context;
    }

    public Activity getCurrentContext() {
        // Returns the activity handed to init.
        return activity;
    }

    /** Looper 0 is the main looper, the only one. */
    public Looper getLooper(int id) {
        // Every id gets the main looper.
        return Looper.getMainLooper();
    }

    /** A setting shipped in the manifest's meta-data, as text (aapt stores numbers as such), or null. */
    public String getMetaData(String key) {
        try {
            // Needs init first; context is null before it.
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Any value type is turned into text; an absent bundle or key gives null.
            return data == null || data.get(key) == null ? null : String.valueOf(data.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppId() {
        return getMetaData("ysdk.appid");
    }

    public String getChannel() {
        return getMetaData("ysdk.channel");
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo gives a null version name and version code 0.
            return new PackageInfo();
        }
    }

    public String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }
}
