package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in service's wake-up notice; it never sends one.
 */
public class WakeupRet {
}
