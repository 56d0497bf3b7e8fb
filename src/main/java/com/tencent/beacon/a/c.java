package com.tencent.beacon.a;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the module's tasks on one background thread, each under an id.
 */
public final class c {
    private static final c instance = new c();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<Integer, ScheduledFuture<?>> tasks = new HashMap<Integer, ScheduledFuture<?>>();

    public static c a() {
        return instance;
    }

    /** Runs task after delay ms and then every period ms, replacing the task under this id. */
    public synchronized void a(int id, Runnable task, long delay, long period) {
        b(id);
        tasks.put(id, executor.scheduleAtFixedRate(task, delay, period, TimeUnit.MILLISECONDS));
    }

    /** Stops the task under this id. */
    public synchronized void b(int id) {
        ScheduledFuture<?> old = tasks.remove(id);
        if (old != null) {
            old.cancel(false);
        }
    }
}
