/*
 * Tests the cloud settings pull under Robolectric. Each test writes a settings JSON with
 * settings(), which passes it to StubServer, then starts the app with Host.start and waits for the
 * request and YSDK_CLOUD event StubServer records. The request and event lists are not reset
 * between tests, so setUp first drains the request queue and stores the current list sizes in
 * skipRequests and skipEvents; awaitRequest and awaitCloudEvent only look past those offsets. Two
 * tests instead call PatchManager directly with patch lists, or reset the CloudSettingsManager
 * singleton by reflection to read the native library MD5 again.
 */
package com.tencent.ysdk.module.cloud.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.tencent.beacon.event.EventModule;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.framework.hotfix.impl.HotfixManager;
import com.tencent.ysdk.framework.request.HttpRequest;
import com.tencent.ysdk.framework.request.RequestManager;
import com.tencent.ysdk.libware.encrypt.Md5Util;
import com.tencent.ysdk.libware.util.SafeJSONObject;
import com.tencent.ysdk.module.user.UserLoginRet;

import dxhy.galoshes.tower.Host;
import dxhy.galoshes.tower.stub.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudSettingsTest {

    /**
     * Each test gets a fresh folder, and settings() always creates settings.json in it, so
     * settings() can run only once per test because TemporaryFolder.newFile throws when the file
     * already exists.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Count of StubServer requests recorded before this test began; awaitRequest ignores every
     * entry below this index.
     */
    private int skipRequests;
    /**
     * Count of StubServer events recorded before this test began, used the same way by
     * awaitCloudEvent.
     */
    private int skipEvents;

    /**
     * Polls the condition every 20 ms and fails with the message what once 10 seconds pass; a
     * condition already true on the first check returns at once without sleeping.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Writes a settings data file for the stand-in server and serves from it. */
    private File settings(String appId, String key, String value) throws Exception {
        File file = folder.newFile("settings.json");
        // The body has appid, an sdk_conf object with the single key and its value as a string,
        // and an empty patch_info array. For example, ("1105000001", "START_KEY", "42") later
        // shows up as the int 42 through Config.readConfig.
        JSONObject data = new JSONObject().put("appid", appId).put("sdk_conf", new JSONObject().put(key, value))
                .put("patch_info", new JSONArray());
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // Tests call this before Host.start, so the pull made at start already gets this file.
        StubServer.useSettings(file);
        return file;
    }

    private Map<String, String> awaitRequest(String scene) throws InterruptedException {
        // The list is read again on each poll, so requests that arrive while waiting are seen.
        await("scene " + scene + " request", () -> StubServer.requests().subList(skipRequests, StubServer.requests().size())
                .stream().anyMatch(r -> scene.equals(r.get("scene"))));
        List<Map<String, String>> requests = StubServer.requests();
        // If more than one request of this scene arrived after the offset, the earliest one is
        // returned.
        return requests.subList(skipRequests, requests.size()).stream().filter(r -> scene.equals(r.get("scene"))).findFirst().get();
    }

    private StubServer.Event awaitCloudEvent() throws InterruptedException {
        await("YSDK_CLOUD event", () -> {
            // EventModule.flush(true) runs on every poll before the check, so a YSDK_CLOUD event
            // still held in the module's queue gets a chance to reach StubServer.
            EventModule.flush(true);
            return StubServer.events().subList(skipEvents, StubServer.events().size()).stream().anyMatch(e -> e.name.equals("YSDK_CLOUD"));
        });
        return StubServer.events().subList(skipEvents, StubServer.events().size()).stream()
                .filter(e -> e.name.equals("YSDK_CLOUD")).findFirst().get();
    }

    /** Waits until the requests earlier tests started, and their answers, are done. */
    static void drainRequests() throws InterruptedException {
        // The latch opens when RequestManager calls buildUrl on the request below; the method
        // fails if that has not happened within 10 seconds.
        final CountDownLatch reached = new CountDownLatch(1);
        RequestManager.getInstance().addRequest(new HttpRequest("/drain") {
            @Override
            protected String buildUrl() {
                reached.countDown();
                // The URL points at port 1 on the loopback address. Both callbacks below are
                // empty, so any outcome of this request is ignored.
                return "http://127.0.0.1:1/drain";
            }

            @Override
            protected void onSuccess(int ret, SafeJSONObject json) {
            }

            @Override
            protected void onFailure(int ret, String msg) {
            }
        });
        assertTrue(reached.await(10, TimeUnit.SECONDS));
    }

    @Before
    public void setUp() throws InterruptedException {
        // Draining comes before the offsets are taken, so requests and events that earlier tests
        // left in flight are counted as old rather than matched by this test.
        drainRequests();
        skipRequests = StubServer.requests().size();
        skipEvents = StubServer.events().size();
    }

    @Test
    public void theStartPullsAndAppliesTheSettings() throws Exception {
        settings("1105000001", "START_KEY", "42");
        Host.start();
        // Scene "0" is the request expected from start alone, with no user logged in.
        Map<String, String> request = awaitRequest("0");
        assertEquals("1105000001", request.get("appid"));
        assertEquals("tower", request.get("channel"));
        assertEquals(Build.MODEL, request.get("productModel"));
        assertEquals("1", request.get("os"));
        assertEquals(Build.VERSION.RELEASE, request.get("osVersion"));
        assertEquals(HotfixManager.getSdkVersion(), request.get("sdkVersion"));
        assertEquals("1.0", request.get("appVersionName"));
        assertEquals("1", request.get("appVersionCode"));
        assertFalse(request.get("qimei").isEmpty());
        // The signature is expected to be the MD5 of the appid string followed by the request's
        // own timestamp text.
        assertEquals(Md5Util.getMd5("1105000001" + request.get("timestamp")), request.get("sig"));
        // The sdk_conf value "42" is expected to reach Config and read back as the int 42.
        await("config applied", () -> Config.readConfig("START_KEY", 0) == 42);
        StubServer.Event event = awaitCloudEvent();
        assertEquals("0", event.params.get("flag"));
        assertEquals("0", event.params.get("scene"));
    }

    @Test
    public void aLoginPullsWithTheUser() throws Exception {
        settings("1105000001", "LOGIN_KEY", "1");
        Host.start();
        YSDKApi.login(ePlatform.QQ);
        // Runs the tasks that login posted to the main looper, so the login record below is filled
        // in.
        shadowOf(Looper.getMainLooper()).idle();
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        // Scene "1" is the pull expected after a login; it must carry the openid from the login
        // record and platform "1" for the platform used here.
        Map<String, String> request = awaitRequest("1");
        assertEquals(record.open_id, request.get("openid"));
        assertEquals("1", request.get("platform"));
        // Leaves no logged-in user behind for later tests.
        YSDKApi.logout();
    }

    @Test
    public void anUnknownAppChangesNothingAndIsReported() throws Exception {
        // The appid differs from the app's "1105000001", so the test expects a failed cloud event
        // (flag "1") and UNKNOWN_KEY left at its default of 0.
        settings("another-app", "UNKNOWN_KEY", "7");
        Host.start();
        StubServer.Event event = awaitCloudEvent();
        assertEquals("1", event.params.get("flag"));
        assertTrue(event.params.get("msg"), event.params.get("msg").contains("unknown appid"));
        assertEquals(0, Config.readConfig("UNKNOWN_KEY", 0));
    }

    @Test
    public void patchesAreFetchedCheckedAndRemoved() throws Exception {
        File data = settings("1105000001", "PATCH_KEY", "1");
        // Both files sit beside settings.json; the patch URLs built below under ysdk.server +
        // "/patch/" are expected to download them.
        Files.write(new File(data.getParentFile(), "a.jar").toPath(), "jar bytes".getBytes());
        Files.write(new File(data.getParentFile(), "b.so").toPath(), "so bytes".getBytes());
        Host.start();
        String base = FrameworkContext.getInstance().getMetaData("ysdk.server") + "/patch/";
        // b.so carries a sign, "00ff", that does not match its MD5, and it is expected never to be
        // saved. a.jar carries its real MD5 in upper case, and the download should write all 9
        // bytes of "jar bytes" to the jar patch path.
        String fetch = new JSONArray()
                .put(new JSONObject().put("file_name", "b.so").put("type", 1).put("url", base + "b.so").put("sign", "00ff"))
                .put(new JSONObject().put("file_name", "a.jar").put("type", 3).put("url", base + "a.jar")
                        .put("sign", Md5Util.getFileMd5(new File(data.getParentFile(), "a.jar")).toUpperCase()))
                .toString();
        File jar = new File(HotfixManager.getInstance().getJarPatchPath());
        File so = new File(HotfixManager.getInstance().getSoPatchPath());
        new PatchManager().applyPatchConfig(fetch);
        assertEquals(fetch, HotfixManager.getInstance().getLocalPatchConfig());
        await("jar patch downloaded", () -> jar.length() == 9);
        assertFalse(so.exists());

        // A type 2 entry for a.jar is expected to delete the saved jar.
        String remove = new JSONArray().put(new JSONObject().put("file_name", "a.jar").put("type", 2)).toString();
        new PatchManager().applyPatchConfig(remove);
        assertFalse(jar.exists());
        assertTrue(jar.createNewFile());
        // The list is identical to the one applied just before, and applying it again is expected
        // to leave the recreated file alone.
        new PatchManager().applyPatchConfig(remove);
        assertTrue("the same list again is old", jar.exists());
    }

    @Test
    public void soMd5ComesFromTheLibraryPath() throws Exception {
        Host.start();
        File libs = folder.newFolder("libs");
        String libraryPath = System.getProperty("java.library.path");
        // Clearing this static makes the next getInstance build a new manager that reads the
        // changed java.library.path.
        Field instance = CloudSettingsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            System.setProperty("java.library.path", libs.getPath());
            instance.set(null, null);
            // The libs folder is still empty, so the MD5 is expected to be the empty string.
            assertEquals("", CloudSettingsManager.getInstance().getSoMd5());
            // System.mapLibraryName gives the platform's file name for the library, for example
            // libYSDK.so on Linux.
            File so = new File(libs, System.mapLibraryName("YSDK"));
            Files.write(so.toPath(), "native".getBytes());
            assertEquals(Md5Util.getFileMd5(so), CloudSettingsManager.getInstance().getSoMd5());
        } finally {
            // The path is restored and the singleton cleared again, so later tests build the
            // manager against the real library path.
            System.setProperty("java.library.path", libraryPath);
            instance.set(null, null);
        }
    }
}
