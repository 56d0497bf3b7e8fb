package com.tencent.beacon.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.beacon.a.b_2;

import java.util.Map;

/**
 * The event module: queues events and uploads them, watches for launches and sends the daily
 * heartbeat.
 */
public final class o {
    /** How often, in ms, the launch task looks at the app's state. */
    private static final int LAUNCH_CHECK_INTERVAL = 20000;

    private static volatile o instance;
    private final Context context;
    private final com.tencent.beacon.upload.h uploader;
    public final l d_3;

    private o(Context context) {
        this.context = context;
        this.uploader = new com.tencent.beacon.upload.h(context);
        this.d_3 = new l(context, uploader);
    }

    /** Starts the module with the application Context. */
    public static void a(Context context) {
        Context app = context.getApplicationContext();
        b_2.b = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        instance = new o(app);
        com.tencent.beacon.a.c.a().a(101, new AppLaunchTask(app, LAUNCH_CHECK_INTERVAL),
                LAUNCH_CHECK_INTERVAL, LAUNCH_CHECK_INTERVAL);
        new HeartbeatReporter(app).scheduleHeartbeat(false);
    }

    public static o d() {
        return instance;
    }

    public com.tencent.beacon.upload.h i() {
        return uploader;
    }

    /** Queues an event; elapse is its duration in ms. */
    public static void a(String name, boolean success, long elapse, Map params) {
        o module = instance;
        if (module == null) {
            return;
        }
        EventRecord record = b.a(module.context, name, params);
        record.setDuration(elapse);
        module.d_3.a(record);
    }

    /** true sends the queued events now. */
    public static void d(boolean now) {
        o module = instance;
        if (now && module != null) {
            module.d_3.b();
        }
    }
}
