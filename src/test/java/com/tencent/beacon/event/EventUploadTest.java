/*
 * Robolectric tests that start the host, drive launch and heartbeat reporting, and check what the
 * stub collector records. The collector's list keeps earlier events, so each test notes its size
 * and passes it as skip. Waits poll every 20 ms for up to ten seconds. An event's absence is shown
 * by flushing a marker after it and then counting.
 */
package com.tencent.beacon.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;

import com.tencent.beacon.a.AppInfo;

import dxhy.galoshes.tower.Host;
import dxhy.galoshes.tower.stub.StubServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    private Application app;

    /** Waits for the collector to hold an event of this name after the first skip events. */
    public static StubServer.Event awaitEvent(String name, int skip) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            List<StubServer.Event> events = StubServer.events();
            // Starting at skip ignores events from before the test, and the list is fetched again
            // on every pass because new events keep arriving.
            for (StubServer.Event event : events.subList(skip, events.size())) {
                if (event.name.equals(name)) {
                    return event;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(name + " never reached the collector");
    }

    static int count(String name, int skip) {
        int n = 0;
        List<StubServer.Event> events = StubServer.events();
        for (StubServer.Event event : events.subList(skip, events.size())) {
            n += event.name.equals(name) ? 1 : 0;
        }
        return n;
    }

    /**
     * Makes the shadow ActivityManager report this app as its only process, either foreground or
     * cached, so the launch task can be shown a move between the two.
     */
    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.pid = Process.myPid();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** Sends a marker event and waits for it, so that whatever was sent before it has arrived. */
    private void flushWithMarker(int skip) throws InterruptedException {
        EventModule.queueEvent("marker", true, 0L, new HashMap());
        EventModule.flush(true);
        awaitEvent("marker", skip);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aLaunchFromTheBackgroundReachesTheCollectorOnce() throws Exception {
        Host.start();
        int skip = StubServer.events().size();
        // Runs foreground, background and then foreground again. The return from the background
        // yields the launch event, and the later foreground run must add none.
        AppLaunchTask task = new AppLaunchTask(app, 1);
        setForeground(true);
        task.run();
        setForeground(false);
        task.run();
        setForeground(true);
        task.run();
        StubServer.Event launch = awaitEvent("rqd_applaunched", skip);
        assertEquals("mobile", launch.params.get("A33"));
        assertEquals("N", launch.params.get("A63"));
        assertEquals("F", launch.params.get("A66"));
        assertTrue(launch.params.containsKey("A85"));
        task.run();
        // After the marker arrives, a second launch event, if one had been sent, would already be
        // counted.
        flushWithMarker(skip);
        assertEquals(1, count("rqd_applaunched", skip));
    }

    @Test
    public void theHeartbeatIsSentOnceADay() throws Exception {
        // Unlike the launch test, skip is taken before Host.start, so a heartbeat sent during
        // start is seen.
        int skip = StubServer.events().size();
        Host.start();
        StubServer.Event heartbeat = awaitEvent("rqd_heartbeat", skip);
        // Keys are sorted through a TreeMap so the comparison does not depend on map order.
        assertEquals(List.of("A33", "A66", "A68", "A85"), new java.util.ArrayList<>(new java.util.TreeMap<>(heartbeat.params).keySet()));
        assertEquals("1", heartbeat.params.get("A68"));
        long deadline = System.currentTimeMillis() + 10000;
        // Waits until the stored HEART_DENGTA value equals today, because the next check depends
        // on it.
        while (!com.tencent.beacon.applog.AppLogUtil.today().equals(AppInfo.getValue(app, "HEART_DENGTA", ""))) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        ShadowLog.clear();
        new HeartbeatReporter(app).scheduleHeartbeat(false);
        // With today stored, a new reporter's first beacon log line must say the upload was
        // already done today.
        assertTrue(ShadowLog.getLogsForTag("beacon").get(0).msg.contains("uploaded today"));

        skip = StubServer.events().size();
        // With no active network and the stored date cleared, the reporter is scheduled and
        // ticked, yet no heartbeat may arrive.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppInfo.putValue(app, "HEART_DENGTA", "");
        HeartbeatReporter reporter = new HeartbeatReporter(app);
        reporter.scheduleHeartbeat(false);
        reporter.tick();
        flushWithMarker(skip);
        // Task 108 is cancelled before the count so that it does not outlive the test.
        com.tencent.beacon.a.TaskScheduler.getInstance().cancel(108);
        assertEquals(0, count("rqd_heartbeat", skip));
    }
}
