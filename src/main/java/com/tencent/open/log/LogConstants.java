package com.tencent.open.log;

/**
 * Settings of the logger. Levels are bit flags: 1 V, 2 D, 4 I, 8 W, 16 E, 32 A.
 */
public class LogConstants {
    /**
     * All six levels together: 63.
     */
    public static final int DEFAULT_LEVELS = 1 | 2 | 4 | 8 | 16 | 32;
    /** Levels written to the log file; A carries the version line. */
    public static final int FILE_LEVELS = 4 | 8 | 16 | 32;
    /**
     * FILE_LEVELS is 60, leaving V and D out of the file.
     */
    public static final int LOG_LEVEL = DEFAULT_LEVELS;
    public static final String LOG_DIR_NAME = "tencent/opensdk/logs";
    public static final String FILE_EXTENSION = ".log";
    public static final String THREAD_NAME = "OpenSdkLogWorker";
    /** External storage is used only with more free space than this. */
    public static final long MINIMUM_REMAINING_REQUIRED_BYTES = 8 * 1024 * 1024;
    public static final int MAX_BLOCK_SIZE = 1024 * 1024;
    /** Characters buffered before they are written to the file. */
    public static final int MAX_BUFFER_SIZE = 8 * 1024;
    /**
     * 10 s in ms.
     */
    public static final long FLUSH_INTERVAL = 10 * 1000;
    /**
     * Seven days in ms: 604800000.
     */
    public static final long MAX_LOG_WORKER_CACHE = 7 * 24 * 60 * 60 * 1000L;
}
