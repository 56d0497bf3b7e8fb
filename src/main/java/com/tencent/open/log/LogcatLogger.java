/*
 * Forwards entries to the platform log, picking the call that matches the single-bit level; level
 * 32 is also sent as an error, and any other value produces no output.
 */
package com.tencent.open.log;

import android.util.Log;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * A simple android.util.Log logger
 */
public final class LogcatLogger extends AbstractLogger {

	/**
	 * Shared instance that OpenSdkLog uses for all console output.
	 */
	public static final LogcatLogger instance = new LogcatLogger();

	public LogcatLogger() {
		// references the hotfix marker class
		Class<Fix> hotfixClass = Fix.class;
	}

	@Override
	protected void write(int level, Thread thread, long timestamp, String tag, String message, Throwable t) {
		switch (level) {
		case 1:
			Log.v(tag, message, t);
			break;
		case 2:
			Log.d(tag, message, t);
			break;
		case 4:
			Log.i(tag, message, t);
			break;
		case 8:
			Log.w(tag, message, t);
			break;
		case 16:
			Log.e(tag, message, t);
			break;
		case 32:
			Log.e(tag, message, t);
			break;
		default:
			break;
		}
	}
}
