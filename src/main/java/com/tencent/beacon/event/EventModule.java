package com.tencent.beacon.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.beacon.a.AppInfo;

import java.util.Map;

/**
 * The event module: queues events and uploads them, watches for launches and sends the daily
 * heartbeat.
 */
public final class EventModule {
    /** How often, in ms, the launch task looks at the app's state. */
    private static final int LAUNCH_CHECK_INTERVAL = 20000;

    /**
     * volatile so callers on other threads see the instance set by start.
     */
    private static volatile EventModule instance;
    private final Context context;
    private final com.tencent.beacon.upload.UploadHandler uploader;
    public final EventQueue queue;

    private EventModule(Context context) {
        this.context = context;
        this.uploader = new com.tencent.beacon.upload.UploadHandler(context);
        this.queue = new EventQueue(context, uploader);
    }

    /** Starts the module with the application Context. */
    public static void start(Context context) {
        Context app = context.getApplicationContext();
        AppInfo.debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Each start makes a new instance; flush then sends only the new queue.
        instance = new EventModule(app);
        // A repeated start replaces task 101, so only one launch task runs; its first check comes
        // after 20 s.
        com.tencent.beacon.a.TaskScheduler.getInstance().schedule(101,
                new AppLaunchTask(app, LAUNCH_CHECK_INTERVAL), LAUNCH_CHECK_INTERVAL, LAUNCH_CHECK_INTERVAL);
        new HeartbeatReporter(app).scheduleHeartbeat(false);
    }

    public static EventModule getInstance() {
        return instance;
    }

    public com.tencent.beacon.upload.UploadHandler getUploader() {
        return uploader;
    }

    /** Queues an event; elapse is its duration in ms. */
    public static void queueEvent(String name, boolean success, long elapse, Map params) {
        EventModule module = instance;
        // Events queued before start are dropped.
        if (module == null) {
            return;
        }
        EventRecord record = EventRecordFactory.create(module.context, name, params);
        record.setDuration(elapse);
        module.queue.add(record);
    }

    /** true sends the queued events now. */
    public static void flush(boolean now) {
        EventModule module = instance;
        // false does nothing.
        if (now && module != null) {
            module.queue.send();
        }
    }
}
