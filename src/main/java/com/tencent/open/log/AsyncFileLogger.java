package com.tencent.open.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Asynchronous file based logger implementation
 * 
 * Buffers formatted entries in memory and writes them to the current log file on its own
 * HandlerThread, so callers never do file IO.
 */
public class AsyncFileLogger extends AbstractLogger implements Handler.Callback {
	/**
	 * Message code that asks the worker thread to flush buffered entries
	 */
	private static final int MSG_FLUSH = 1024;
	/**
	 * The handler associated with the log worker thread
	 */
	private Handler handler;
	/**
	 * The logger's configuration
	 */
	private LogConfig config;
	/**
	 * The log file
	 */
	private File logFile;
	/**
	 * The associated log file writer aka sink
	 */
	private FileWriter writer;
	/**
	 * A character buffer used for writing log entries to a file
	 */
	private char[] charBuffer;
	/**
	 * Two in-memory log entry buffers, plus the one being filled and the one being flushed
	 */
	private volatile LogBuffer bufferA, bufferB, activeBuffer, flushBuffer;
	/**
	 * Indicates whether we're currently flushing buffered entries to disk
	 */
	private volatile boolean writing = false;
	/**
	 * The worker thread
	 */
	private HandlerThread workerThread;

	public AsyncFileLogger(LogConfig config) {
		this(LogConstants.FILE_LEVELS, true, LogFormatter.instance, config);
		// references the hotfix marker class
		Class<Fix> hotfixClass = Fix.class;
	}

	public AsyncFileLogger(int enabledLevels, boolean enabled, LogFormatter formatter, LogConfig config) {
		super(enabledLevels, enabled, formatter);
		setConfig(config);
		this.bufferA = new LogBuffer();
		this.bufferB = new LogBuffer();
		// Entries are added to activeBuffer while flushBuffer is drained; the two always point at
		// different buffers.
		this.activeBuffer = this.bufferA;
		this.flushBuffer = this.bufferB;
		// The write chunk has the same size as the flush threshold, so a full buffer is usually
		// written in one or a few chunks.
		this.charBuffer = new char[config.getBufferSize()];
		// Open the initial writer
		getWriter();
		// Start the worker thread that does all the file io
		workerThread = new HandlerThread(config.getThreadName(), config.getThreadPriority());
		if (null != workerThread) {
			workerThread.start();
		}
		// Handler stays null if the thread has no looper, and scheduleFlush would then throw.
		if (workerThread.isAlive() && workerThread.getLooper() != null) {
			this.handler = new Handler(workerThread.getLooper(), this);
		}
		// references the hotfix marker class
		Class<Fix> hotfixClass = Fix.class;
	}

	@Override
	public boolean handleMessage(Message m) {
		switch (m.what) {
		case MSG_FLUSH:
			flushPending();
			break;
		}
		return true;
	}

	private void flushPending() {
		// Only the worker thread may drain, and the writing flag stops a nested flush from
		// swapping buffers mid-write.
		if (Thread.currentThread() != workerThread || writing) {
			return;
		}
		writing = true;
		// After the swap, new entries go to the other buffer, so the drained one is only read
		// here.
		swapBuffers();
		try {
			flushBuffer.writeTo(getWriter(), charBuffer);
		} catch (IOException e) {
		} finally {
			// The drained buffer is cleared even if the write fails, so failed entries are dropped
			// rather than retried.
			flushBuffer.clear();
		}
		writing = false;
	}

	/**
	 * Reopens the writer when the configured file changes; keeps the old writer when the file is
	 * null. Returns null if opening fails.
	 */
	private Writer getWriter() {
		File file = getConfig().getCurrentLogFile();
		// Reuse the writer when the file is unchanged and a writer exists, or when no file is
		// configured.
		if ((file == null || file.equals(logFile)) && (null != writer || file == null)) {
			return writer;
		}
		logFile = file;
		closeWriter();
		try {
			// Opens in append mode so earlier entries in the same file are kept.
			writer = new FileWriter(logFile, true);
		} catch (IOException e) {
			// Drops the closed writer, so the next call tries to open the file again.
			writer = null;
			return null;
		}
		return writer;
	}

	private void closeWriter() {
		try {
			if (writer != null) {
				writer.flush();
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void swapBuffers() {
		// Locked so two swaps cannot interleave and leave both references on one buffer.
		synchronized (this) {
			if (activeBuffer == bufferA) {
				activeBuffer = bufferB;
				flushBuffer = bufferA;
			} else {
				activeBuffer = bufferA;
				flushBuffer = bufferB;
			}
		}
	}

	/**
	 * Removing a queued flush first keeps at most one pending flush message.
	 */
	public void scheduleFlush() {
		if (this.handler.hasMessages(MSG_FLUSH)) {
			this.handler.removeMessages(MSG_FLUSH);
		}
		this.handler.sendEmptyMessage(MSG_FLUSH);
	}

	@Override
	protected void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable t) {
		append(getFormatter().format(level, thread, timestamp, tag, msg, t));
	}

	public void setConfig(LogConfig config) {
		this.config = config;
	}

	protected void append(String entry) {
		// Locked like the swap, so an entry never lands in a buffer that is being drained.
		synchronized (this) {
			this.activeBuffer.add(entry);
		}
		// A flush is requested only once the buffered length reaches the configured size; smaller
		// amounts wait for a later write or close.
		if (this.activeBuffer.getLength() >= getConfig().getBufferSize()) {
			scheduleFlush();
		}
	}

	/**
	 * Closes the writer on the worker thread once the flushes queued before it have run, then lets
	 * the worker end.
	 */
	public void shutdown() {
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				closeWriter();
			}
		});
		workerThread.quitSafely();
	}

	public LogConfig getConfig() {
		return config;
	}
}
