/*
 * Checks the script calls YSDKManager hands to the game engine. Each call is read back from the
 * log lines that Robolectric's ShadowLog records under the bridge tag, and result() builds the
 * expected opening of a call: a callback name, then type, code and the start of content. setUp
 * clears the sdkProcessor static by reflection, logs out, turns off payment success and starts the
 * app, so each test begins uninitialised with an empty log. The default locale is saved and
 * restored because one test changes it.
 */
package dxhy.galoshes.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.ufunny.game.sdk.ActionType;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import dxhy.galoshes.tower.wxapi.WXEntryActivity;
import dxhy.galoshes.tower.ysdk.impl.YSDKManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The processor class name that doSdkInit is expected to load.
     */
    private static final String PROCESSOR = "dxhy.galoshes.tower.ysdk.impl.YSDKSdkProcessor";

    private Activity activity;

    private Locale locale;

    @Before
    public void setUp() throws Exception {
        Field processor = YSDKManager.class.getDeclaredField("sdkProcessor");
        processor.setAccessible(true);
        // Clears any processor that an earlier test installed, so every test starts before init.
        processor.set(null, null);
        YSDKApi.logout();
        YSDKApi.setPaymentsSucceed(false);
        locale = Locale.getDefault();
        activity = Host.start();
        // Startup output is cleared, so it does not count as a script.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        YSDKApi.setPaymentsSucceed(false);
        Locale.setDefault(locale);
    }

    /** The scripts the bridge handed to the engine since the last call. */
    static List<String> scripts() {
        // Idles first, so scripts posted to the main looper are logged, then clears the log so
        // each call returns only scripts since the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> result = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            result.add(item.msg);
        }
        ShadowLog.clear();
        return result;
    }

    static String result(String method, int type, int code) {
        // For example, result("cb", 1, 11) gives cb({"type":1, "code":11, "content": which tests
        // compare with startsWith.
        return method + "({\"type\":" + type + ", \"code\":" + code + ", \"content\": ";
    }

    private String onlyScript() {
        List<String> scripts = scripts();
        // On failure the message lists every script seen.
        assertEquals(scripts.toString(), 1, scripts.size());
        return scripts.get(0);
    }

    @Test
    public void startsTheMainActivity() {
        assertFalse(activity.isFinishing());
    }

    @Test
    public void initFromScriptReportsCode11() {
        // An unknown class name is expected to fail init; the real processor answers TYPE_INIT
        // with code 11.
        assertFalse(YSDKManager.doSdkInit("dxhy.galoshes.tower.NoSuchProcessor"));
        assertTrue(YSDKManager.doSdkInit(PROCESSOR));
        assertTrue(onlyScript().startsWith(result("uf.sdk.user.NativeAppBaoUserManager.callback", ActionType.TYPE_INIT, 11)));
    }

    @Test
    public void loginOnEachPlatformReachesOnLogin() {
        YSDKManager.doSdkInit(PROCESSOR);
        // Discards the init script so that onlyScript sees only the login result.
        scripts();
        String[] platforms = {"QQ", "WX"};
        for (int i = 0; i < platforms.length; i++) {
            YSDKManager.doSdkLogin(platforms[i]);
            String script = onlyScript();
            UserLoginRet record = new UserLoginRet();
            YSDKApi.getLoginRecord(record);
            assertTrue(script, script.startsWith(result("uf.sdk.user.NativeAppBaoUserManager.onLogin", ActionType.TYPE_LOGIN, 10)));
            // The platform field is expected to be "1" for the first entry and "2" for the second.
            assertTrue(script, script.contains("\"platform\":\"" + (i + 1) + "\""));
            assertTrue(script, script.contains("\"openid\":\"" + record.open_id + "\""));
            assertTrue(YSDKManager.isLoginCallback);
        }
    }

    @Test
    public void loginQueryAndLogout() {
        // Results carry ASCII digits whatever digits the device's language writes.
        Locale.setDefault(new Locale("ar"));
        YSDKManager.doSdkInit(PROCESSOR);
        scripts();
        YSDKManager.doLoginQuery();
        // Code 20 means no user is logged in; after a login the query answers 10 with the openid,
        // and after logout 20 again.
        assertTrue(onlyScript().startsWith(result("uf.sdk.user.NativeAppBaoUserManager.callback", ActionType.TYPE_LOGINQUERY, 20)));
        YSDKManager.doSdkLogin("QQ");
        scripts();
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        YSDKManager.doLoginQuery();
        String script = onlyScript();
        assertTrue(script, script.startsWith(result("uf.sdk.user.NativeAppBaoUserManager.callback", ActionType.TYPE_LOGINQUERY, 10)));
        assertTrue(script, script.contains(record.open_id));
        YSDKManager.logout();
        YSDKManager.doLoginQuery();
        assertTrue(onlyScript().startsWith(result("uf.sdk.user.NativeAppBaoUserManager.callback", ActionType.TYPE_LOGINQUERY, 20)));
    }

    @Test
    public void payReportsTheOutcome() {
        String order = "{\"serverId\":5,\"gamerId\":77,\"productCode\":\"gem60\",\"count\":1,\"amount\":6.0,\"channel\":\"c1\"}";
        YSDKManager.doSdkInit(PROCESSOR);
        scripts();
        YSDKManager.doSdkPay(order);
        // Paying before any login is expected to answer on the login callback with code 20, not on
        // the pay callback.
        assertTrue(onlyScript().startsWith(result("uf.sdk.user.NativeAppBaoUserManager.onLogin", ActionType.TYPE_LOGIN, 20)));

        YSDKManager.doSdkLogin("WX");
        scripts();
        YSDKManager.doSdkPay(order);
        // With payments not succeeding the pay callback carries code 31.
        assertTrue(onlyScript().startsWith(result("uf.sdk.pay.NativeAppBaoPayManager.callback", ActionType.TYPE_PAY, 31)));

        YSDKApi.setPaymentsSucceed(true);
        YSDKManager.doSdkPay(order);
        // A successful pay answers code 30, with ysdkExt built as serverId|productCode from the
        // order, here 5|gem60.
        assertEquals(result("uf.sdk.pay.NativeAppBaoPayManager.callback", ActionType.TYPE_PAY, 30) + "{\"ysdkExt\":\"5|gem60\"}});",
                onlyScript());

        // An order without channel is expected to produce no script at all.
        YSDKManager.doSdkPay(order.replace(",\"channel\":\"c1\"", ""));
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void weChatEntryFinishes() {
        // The entry activity is expected to finish as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
