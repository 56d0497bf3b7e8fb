/*
 * Thin wrappers over OpenSdkLog at the debug, info and error levels. Overloads without a tag use
 * "YSDK".
 */
package com.tencent.ysdk.libware.file;

import com.tencent.open.log.OpenSdkLog;

/**
 * The SDK's log, written through the project's logger.
 */
public class Logger {
    private static final String TAG = "YSDK";

    public static void debug(String msg) {
        OpenSdkLog.debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        OpenSdkLog.debug(tag, msg);
    }

    /**
     * String.valueOf lets any object be logged; null prints as "null".
     */
    public static void info(String tag, Object msg) {
        OpenSdkLog.info(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        OpenSdkLog.error(tag, msg);
    }

    /**
     * log writes at info level, the same as info.
     */
    public static void log(String msg) {
        OpenSdkLog.info(TAG, msg);
    }

    public static void log(String tag, String msg) {
        OpenSdkLog.info(tag, msg);
    }

    public static void logError(String msg) {
        OpenSdkLog.error(TAG, msg);
    }
}
