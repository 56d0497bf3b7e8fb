/*
 * Builds a new map from the caller's extras, adds the flag, message, platform, open id and time as
 * strings, then queues the event and flushes.
 */
package com.tencent.ysdk.module.stat;

import com.tencent.beacon.event.EventModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports SDK events through the analytics module; realtime sends them at once.
 */
public class StatReporter {

    public static void reportEvent(String event, int flag, String msg, int platform, String openId,
            Map<String, String> ext, long time, boolean realtime) {
        Map<String, String> params = new HashMap<String, String>();
        if (ext != null) {
            params.putAll(ext);
        }
        // The fixed keys are put after the extras, so they replace any extra with the same name.
        params.put("flag", String.valueOf(flag));
        // Null message and open id are stored as empty strings, not as null.
        params.put("msg", msg == null ? "" : msg);
        params.put("platform", String.valueOf(platform));
        params.put("openid", openId == null ? "" : openId);
        params.put("time", String.valueOf(time));
        // The second argument is true only when flag is 0.
        EventModule.queueEvent(event, flag == 0, 0L, params);
        EventModule.flush(realtime);
    }
}
