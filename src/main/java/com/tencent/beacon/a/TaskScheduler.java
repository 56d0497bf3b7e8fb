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
public final class TaskScheduler {
    private static final TaskScheduler instance = new TaskScheduler();
    /**
     * One thread runs every task, so a slow task delays all the others.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<Integer, ScheduledFuture<?>> tasks = new HashMap<Integer, ScheduledFuture<?>>();

    public static TaskScheduler getInstance() {
        return instance;
    }

    /** Runs task after delay ms and then every period ms, replacing the task under this id. */
    public synchronized void schedule(int id, Runnable task, long delay, long period) {
        // Cancelling first means a repeated id never leaves two copies running.
        cancel(id);
        tasks.put(id, executor.scheduleAtFixedRate(task, delay, period, TimeUnit.MILLISECONDS));
    }

    /** Stops the task under this id. */
    public synchronized void cancel(int id) {
        ScheduledFuture<?> old = tasks.remove(id);
        if (old != null) {
            // false lets a run already in progress finish.
            old.cancel(false);
        }
    }
}
