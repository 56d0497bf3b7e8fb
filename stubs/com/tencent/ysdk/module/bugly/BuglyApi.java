package com.tencent.ysdk.module.bugly;

/**
 * Stand-in for the crash reporter; there is no crash reporting here.
 */
public class BuglyApi {
}
