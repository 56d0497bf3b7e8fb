/*
 * Stops other apps' background processes and tells a listener which process names were stopped and
 * how much available memory rose. One shared instance is reached through getInstance. Each clean
 * call starts its own thread, so two calls can run at once. The listener gets the list first and
 * the byte count second, both from that thread.
 */
package com.tencent.ysdk.module.icon.impl.memclean;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.ysdk.framework.FrameworkContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Frees memory for the game by stopping other apps' background processes.
 */
public class MemoryCleaner {
    private static final MemoryCleaner instance = new MemoryCleaner();

    public static MemoryCleaner getInstance() {
        return instance;
    }

    /** Cleans off the UI thread and tells the listener there. */
    public void clean(final MemCleanListener listener) {
        final Context context = FrameworkContext.getInstance().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                long before = availableMemory(manager);
                ArrayList<String> stopped = new ArrayList<String>();
                // getRunningAppProcesses can return null; the stopped list then stays empty and
                // the listener is still called.
                List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        // A larger importance value means a less important process, so only cached
                        // or background processes pass. The game's own package is matched by name
                        // and skipped.
                        if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                                && !process.processName.equals(context.getPackageName())) {
                            manager.killBackgroundProcesses(process.processName);
                            stopped.add(process.processName);
                        }
                    }
                }
                listener.onProcessList(stopped);
                // The gain is clamped at zero because available memory can also fall meanwhile:
                // 800 MB before and 790 MB after reports 0, not a negative count.
                listener.onMemoryReleased(Math.max(0, availableMemory(manager) - before));
            }
        }).start();
    }

    /**
     * Reads the system-wide available memory, in bytes, into a fresh MemoryInfo.
     */
    private static long availableMemory(ActivityManager manager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }
}
