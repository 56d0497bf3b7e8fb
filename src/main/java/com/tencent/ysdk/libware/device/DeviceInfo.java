package com.tencent.ysdk.libware.device;

import android.os.Build;

public class DeviceInfo {
    /** The OS type the server knows Android by. */
    private static final int OS_ANDROID = 1;

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getOsType() {
        return OS_ANDROID;
    }

    public static String getOsVersion() {
        // The release string, such as "10", not the API level.
        return Build.VERSION.RELEASE;
    }
}
