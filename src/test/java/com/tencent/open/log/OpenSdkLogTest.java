/*
 * Robolectric tests for the open SDK logger. They check which levels reach logcat and today's log
 * file, the file's line format, and that buffered lines are written on release. They also check
 * storage statistics, the choice of log directory and the flag, buffer and formatter helpers. File
 * writes happen on worker threads named LogConstants.THREAD_NAME, so the tests find those threads
 * and idle or join them before reading the file.
 */
package com.tencent.open.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.tencent.open.utils.Global;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class OpenSdkLogTest {

    @Test
    public void linesReachLogcatAndTodaysFile() throws Exception {
        Global.setContext(RuntimeEnvironment.getApplication());
        // The logger is released and today's file deleted, so the file read later holds only this
        // test's lines.
        OpenSdkLog.release();
        File file = OpenSdkLog.config.getCurrentLogFile();
        file.delete();
        // The verbose line uses another tag, and the test only checks that it never reaches the
        // file.
        OpenSdkLog.verbose("Quiet", "verbose line");
        OpenSdkLog.info("Tower", "info line");
        OpenSdkLog.warn("Tower", "warn line");
        OpenSdkLog.error("Tower", "error line");
        List<Integer> types = new ArrayList<Integer>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tower")) {
            types.add(item.type);
        }
        assertEquals(List.of(Log.INFO, Log.WARN, Log.ERROR), types);
        // The extra lines push the buffer past its flush size, so the earlier lines are written to
        // the file.
        for (int i = 0; i < 200; i++) {
            OpenSdkLog.info("Tower", "filler line " + i);
        }
        for (Thread thread : workers()) {
            // Idling each worker's looper lets its queued writes finish before the file is read.
            shadowOf(((HandlerThread) thread).getLooper()).idle();
        }
        List<String> lines = Files.readAllLines(file.toPath());
        String pattern = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\[[^\\]]+\\]";
        // The file opens with a header holding the package name and SDK version, followed by the
        // info and warn lines in the order they were logged.
        assertTrue(lines.get(0), lines.get(0).matches("A/" + pattern + "\\[openSDK_LOG\\] dxhy.galoshes.tower SDK_VERSION:2.9.4"));
        assertTrue(lines.get(1), lines.get(1).matches("I/" + pattern + "\\[Tower\\] info line"));
        assertTrue(lines.get(2), lines.get(2).startsWith("W/"));
        assertFalse(lines.toString().contains("verbose line"));

        // Lines short of the flush size reach the file when the logger is released while its
        // worker is still busy.
        OpenSdkLog.info("Tower", "last line");
        // Each worker is blocked on the latch, so release happens while the last line is still
        // queued. After countDown, join waits up to five seconds per worker.
        final CountDownLatch busy = new CountDownLatch(1);
        List<Thread> workers = workers();
        for (Thread thread : workers) {
            new Handler(((HandlerThread) thread).getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        busy.await();
                    } catch (InterruptedException e) {
                    }
                }
            });
        }
        OpenSdkLog.release();
        busy.countDown();
        for (Thread thread : workers) {
            thread.join(5000);
        }
        lines = Files.readAllLines(file.toPath());
        // The final file line must be the one logged just before release.
        assertTrue(lines.get(lines.size() - 1), lines.get(lines.size() - 1).endsWith("[Tower] last line"));
    }

    /**
     * Collects the live logger workers by name from all threads.
     */
    private static List<Thread> workers() {
        List<Thread> workers = new ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().equals(LogConstants.THREAD_NAME)) {
                workers.add(thread);
            }
        }
        return workers;
    }

    @Test
    public void storageStatsAndTheLogDirectoryFallback() {
        Global.setContext(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With external storage removed there are no stats.
        assertNull(LogUtils.StorageUtil.getStats());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File external = Environment.getExternalStorageDirectory();
        // 1000 blocks in total, 10 free and 10 available.
        ShadowStatFs.registerStats(external, 1000, 10, 10);
        LogUtils.StorageStats stats = LogUtils.StorageUtil.getStats();
        // Whatever the block size, total bytes must be 1000 / 10 = 100 times the available bytes.
        assertEquals(1000L * stats.getAvailableBytes() / 10, stats.getTotalBytes());
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // With so little external space available, the log directory falls back to the app's files
        // directory.
        assertEquals(new File(files, LogConstants.LOG_DIR_NAME), OpenSdkLog.getLogFile());
        ShadowStatFs.registerStats(external, 100000, 100000, 100000);
        // Once the external volume reports 100000 available blocks, the log directory moves there.
        assertEquals(new File(external, LogConstants.LOG_DIR_NAME), OpenSdkLog.getLogFile());
    }

    @Test
    public void flagsBufferChunksAndFormat() throws Exception {
        assertTrue(LogUtils.FlagUtil.isFlagSet(LogConstants.FILE_LEVELS, 16));
        assertFalse(LogUtils.FlagUtil.isFlagSet(LogConstants.FILE_LEVELS, 1));
        // isFlagSet(flags, mask) holds only when every bit of mask is in flags: 4 lacks the 8 in 4
        // | 8.
        assertFalse(LogUtils.FlagUtil.isFlagSet(4, 4 | 8));

        List<String> writes = new ArrayList<String>();
        StringWriter writer = new StringWriter() {
            @Override
            public void write(char[] chars, int off, int len) {
                writes.add(new String(chars, off, len));
            }
        };
        LogBuffer buffer = new LogBuffer();
        buffer.add("abc");
        buffer.add("de");
        // With a four-char scratch array, the five buffered chars are written in chunks that cross
        // the boundary between the added strings: "abcd", then "e".
        buffer.writeTo(writer, new char[4]);
        assertEquals(List.of("abcd", "e"), writes);

        // One year plus 7 ms after the epoch must end in .007. A null thread is shown as [N/A],
        // and level 8 is shown as W.
        String line = LogFormatter.instance.format(8, null, 1000L * 3600 * 24 * 365 + 7, "tag", "msg", null);
        assertTrue(line, line.matches("W/\\S+ \\S+\\.007 \\[N/A\\]\\[tag\\] msg\n"));
        // 45 ms is padded to .045 and followed by the bracketed thread field.
        assertTrue(LogFormatter.instance.format(4, Thread.currentThread(), 45, "t", "m", null).contains(".045 ["));
    }
}
