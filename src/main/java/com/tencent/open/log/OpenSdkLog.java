/*
 * Static front end for SDK logging: each level method gets the lazily created singleton and routes
 * the entry to the platform console. When the level is among the file levels, the entry also goes
 * to an asynchronous file logger. A configuration built once in the static initializer places logs
 * on external storage when it has enough room, else in the app files directory. The first call
 * after a singleton is created also writes a package-and-version line at level 32 to both sinks.
 * release() flushes and shuts down the file logger and clears the singleton.
 */
package com.tencent.open.log;

import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.open.log.LogUtils.FlagUtil;
import com.tencent.open.log.LogUtils.StorageStats;
import com.tencent.open.log.LogUtils.StorageUtil;
import com.tencent.open.utils.Global;
import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.io.File;

public class OpenSdkLog {
	/**
	 * Log configuration settings
	 */
	protected final static LogConfig config;
	public static volatile OpenSdkLog instance = null;
	protected AsyncFileLogger fileLogger;
	private static boolean versionLogPending;

	private OpenSdkLog() {
		fileLogger = new AsyncFileLogger(config);
		// references the hotfix marker class
		Class<Fix> hotfixClass = Fix.class;
	}

	/**
	 * Double-checked creation; instance is volatile, so no thread sees a partly built logger.
	 */
	public static OpenSdkLog getInstance() {
		if (instance == null) {
			synchronized (OpenSdkLog.class) {
				if (instance == null) {
					instance = new OpenSdkLog();
					// Set inside the lock together with the new instance, so the version line is
					// logged once per singleton.
					versionLogPending = true;
				}
			}
		}
		return instance;
	}

	public static final void verbose(String human, String message) {
		OpenSdkLog.getInstance().logInternal(1, human, message, null);
	}

	public static final void debugException(String human, String message, Throwable e) {
		OpenSdkLog.getInstance().logInternal(2, human, message, e);
	}

	public static void release() {
		synchronized (OpenSdkLog.class) {
			OpenSdkLog.getInstance().close();
			if (instance != null) {
				instance = null;
			}
		}
	}

	public static final void debug(String human, String message) {
		OpenSdkLog.getInstance().logInternal(2, human, message, null);
	}

	public static final void errorException(String human, String message, Throwable e) {
		OpenSdkLog.getInstance().logInternal(16, human, message, e);
	}

	protected static File getLogFile() {
		String logDirName = LogConstants.LOG_DIR_NAME;
		StorageStats stats = StorageUtil.getStats();
		// External storage is used only when it is mounted and its free bytes exceed the minimum;
		// null stats means it is not mounted.
		boolean hasSdCard = (stats != null && stats.getAvailableBytes() > LogConstants.MINIMUM_REMAINING_REQUIRED_BYTES);

		if (hasSdCard) {
			File externalStorage = Environment.getExternalStorageDirectory();
			return new File(externalStorage, logDirName);
		} else {
			return new File(Global.getFilesDir(), logDirName);
		}
	}

	public static final void info(String human, String message) {
		OpenSdkLog.getInstance().logInternal(4, human, message, null);
	}

	public static final void warn(String human, String message) {
		OpenSdkLog.getInstance().logInternal(8, human, message, null);
	}

	public static final void error(String human, String message) {
		OpenSdkLog.getInstance().logInternal(16, human, message, null);
	}

	protected void logInternal(int level, String human, String message, Throwable e) {
		if (OpenSdkLog.versionLogPending) {
			String pkgName = Global.getPackageName();
			// The flag stays set while the package name is empty, so the version line is retried
			// on a later call.
			if (!TextUtils.isEmpty(pkgName)) {
				String versionMessage = pkgName + " SDK_VERSION:2.9.4";
				if (fileLogger == null) {
					return;
				}
				LogcatLogger.instance.log(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", versionMessage, null);
				fileLogger.log(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", versionMessage, null);
				OpenSdkLog.versionLogPending = false;
			}
		}
		LogcatLogger.instance.log(level, Thread.currentThread(), System.currentTimeMillis(), human, message, e);
		// The console entry is filtered only by the console logger's own mask, while the file gets
		// the entry only if the level is also in the file mask, which the file logger checks again
		// in log().
		if (FlagUtil.isFlagSet(LogConstants.FILE_LEVELS, level)) {
			if (fileLogger != null) {
				fileLogger.log(level, Thread.currentThread(), System.currentTimeMillis(), human, message, e);
			}
		}
	}

	static {
		int logLevel = LogConstants.LOG_LEVEL;

		long maxLogWorkerCache = LogConstants.MAX_LOG_WORKER_CACHE;
		File logFile = OpenSdkLog.getLogFile();

		// Runs before any instance exists, so the constructor's AsyncFileLogger always receives a
		// built config.
		config = new LogConfig(logFile, logLevel, LogConstants.MAX_BLOCK_SIZE, LogConstants.MAX_BUFFER_SIZE, LogConstants.THREAD_NAME, LogConstants.FLUSH_INTERVAL, Process.THREAD_PRIORITY_BACKGROUND, LogConstants.FILE_EXTENSION, maxLogWorkerCache);
	}

	protected void close() {
		if (fileLogger != null) {
			// The flush is queued, and shutdown lets it run before the writer is closed.
			fileLogger.scheduleFlush();
			fileLogger.shutdown();
			// Clearing the field makes later logInternal calls on this instance skip file output.
			fileLogger = null;
		}
	}
}
