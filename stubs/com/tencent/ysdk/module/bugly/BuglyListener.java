package com.tencent.ysdk.module.bugly;

/**
 * Stand-in for the crash reporter's listener: extra data saved with a crash report.
 */
public interface BuglyListener {
    byte[] OnCrashExtDataNotify();

    String OnCrashExtMessageNotify();
}
