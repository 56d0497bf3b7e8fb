/*
 * Turns one log call into a single text line: level letter, local date and time with milliseconds,
 * thread name, tag and message, plus the stack trace when a throwable is given.
 */
package com.tencent.open.log;

import android.text.format.Time;
import android.util.Log;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Default log formatter implementation
 */
public final class LogFormatter {
	public LogFormatter() {
		// references the hotfix marker class
		Class<Fix> hotfixClass = Fix.class;
	}

	public String format(int level, Thread fromThread, long timestamp, String tag, String message, Throwable t) {
		long millis = timestamp % 1000;
		Time time = new Time();
		time.set(timestamp);
		StringBuilder sb = new StringBuilder();
		sb.append(getLevelTag(level)).append('/').append(time.format("%Y-%m-%d %H:%M:%S")).append('.');
		// Pads milliseconds to three digits, so 7 becomes 007 and 42 becomes 042.
		if (millis < 10) {
			sb.append("00");
		} else if (millis < 100) {
			sb.append('0');
		}
		sb.append(millis).append(' ');
		sb.append('[');
		// A null thread prints N/A instead of a name.
		if (fromThread == null) {
			sb.append("N/A");
		} else {
			sb.append(fromThread.getName());
		}
		sb.append(']');
		sb.append('[').append(tag).append(']').append(' ');
		sb.append(message).append('\n');
		if (t != null) {
			sb.append("* Exception : \n").append(Log.getStackTraceString(t)).append('\n');
		}
		return sb.toString();
	}

	public final String getLevelTag(int level) {
		String tag = "-";
		// Only the single-bit values 1 to 32 have letters; any other value, including a combined
		// mask, formats as -.
		switch (level) {
		case 1:
			tag = "V";
			break;
		case 2:
			tag = "D";
			break;
		case 4:
			tag = "I";
			break;
		case 8:
			tag = "W";
			break;
		case 16:
			tag = "E";
			break;
		case 32:
			tag = "A";
			break;
		}
		return tag;
	}

	public static final LogFormatter instance = new LogFormatter();
}
