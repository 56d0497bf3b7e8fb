package com.tencent.open.log;

import java.io.File;
import java.util.Date;

/**
 * Where and how the file logger writes: one file a day in the log directory. The level, block
 * size, flush interval and cache age are taken but not used.
 */
public class LogConfig {
    private final File logDir;
    private final int bufferSize;
    private final String threadName;
    private final int threadPriority;
    private final String fileExtension;

    public LogConfig(File logDir, int logLevel, int maxBlockSize, int bufferSize, String threadName,
            long flushInterval, int threadPriority, String fileExtension, long maxLogWorkerCache) {
        this.logDir = logDir;
        this.bufferSize = bufferSize;
        this.threadName = threadName;
        this.threadPriority = threadPriority;
        this.fileExtension = fileExtension;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    /**
     * Today's file, named like 2026-12-31.log; null when the directory cannot be made.
     */
    public File getCurrentLogFile() {
        // Creates the directory on first use; a failed mkdirs gives null, which callers must
        // check.
        if (!logDir.isDirectory() && !logDir.mkdirs()) {
            return null;
        }
        String day = LogUtils.DateFormats.createDateFormat("yyyy-MM-dd").format(new Date());
        // fileExtension is appended as given, so it carries its own dot.
        return new File(logDir, day + fileExtension);
    }
}
