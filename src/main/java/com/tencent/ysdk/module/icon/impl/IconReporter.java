/*
 * Forwards an event, with its code, message and extra parameters, to the stat reporter, tagged
 * with the current login's platform and open id and the current time, and never requests the
 * realtime flush.
 */
package com.tencent.ysdk.module.icon.impl;

import com.tencent.ysdk.module.stat.StatReporter;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;

/**
 * Reports the icon's click events for the signed-in user.
 */
public class IconReporter {

    public static void report(String event, int code, String msg, Map<String, String> params) {
        UserLoginRet login = UserApi.getInstance().getLoginRecord();
        StatReporter.reportEvent(event, code, msg, login.platform, login.open_id, params,
                System.currentTimeMillis(), false);
    }
}
