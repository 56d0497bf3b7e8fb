/*
 * Tests the floating icon, its menu, the web page window, the speed-up result and the scene
 * pop-ups, driven through YSDKManager and IconApi under Robolectric. setUp writes a settings file
 * whose sdk_conf holds the menu items, message URL, unread count and pop-ups. It starts the app,
 * waits until the pop-up config has been applied, then logs in and inits the SDK; tearDown calls
 * doSdkExit. Windows are found in the list of views that the shadow window manager holds, either
 * by class (window) or by a view id inside them (windowWith), and a null result means that window
 * is not shown. Delays and animations are stepped with idle, which runs main looper tasks while
 * advancing its clock.
 */
package com.tencent.ysdk.module.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.UserInfoCache;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.module.icon.impl.IconManager;
import com.tencent.ysdk.module.icon.impl.floatingviews.BannerInfo;
import com.tencent.ysdk.module.icon.impl.floatingviews.ErrorPageView;
import com.tencent.ysdk.module.icon.impl.floatingviews.FloatMenuView;
import com.tencent.ysdk.module.icon.impl.floatingviews.FloatingIconView;
import com.tencent.ysdk.module.icon.impl.floatingviews.PopupInfo;
import com.tencent.ysdk.module.icon.impl.floatingviews.SpeedUpResultView;
import com.tencent.ysdk.module.user.UserLoginRet;

import dxhy.galoshes.tower.AppActivity;
import dxhy.galoshes.tower.Host;
import dxhy.galoshes.tower.R;
import dxhy.galoshes.tower.stub.StubServer;
import dxhy.galoshes.tower.ysdk.impl.YSDKManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class IconModuleTest {

    /**
     * The ysdk.server meta-data value from the app's manifest; every page and picture URL in the
     * settings and in the assertions is built from it.
     */
    private String server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The activity from Host.start; its window manager holds the windows that window and
     * windowWith search.
     */
    private AppActivity activity;

    private static JSONObject item(String title, String url, String pic) throws Exception {
        // uniq_id is "u-" plus the title, and the opened page URL is expected to carry it as a
        // uniq_id query parameter.
        return new JSONObject().put("jmp_url", url).put("pic_url", pic).put("title", title).put("uniq_id", "u-" + title);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("ysdk.server");
        File data = folder.newFile("settings.json");
        // Copies the picture beside settings.json as rank.png, so the second item's pic_url under
        // /patch/ has an image to load; the source path is relative to the working directory.
        Files.copy(new File("stubs/avatar.png").toPath(), new File(data.getParentFile(), "rank.png").toPath());
        // Of the four items only the second has a picture URL. With YSDK_ICON_MAX_NUM set to "3"
        // below, the menu test expects three rows.
        JSONArray items = new JSONArray().put(item("福利", server + "/fuli", "")).put(item("排行", server + "/rank?a=1", server + "/patch/rank.png"))
                .put(item("宝券", server + "/quan", "")).put(item("攻略", server + "/guide", ""));
        // A single pop-up with show_timing 1 and no delay; the pop-up test expects it for the init
        // scene only.
        JSONArray popups = new JSONArray().put(new JSONObject().put("title", "Sale").put("text", "Half price").put("show_timing", 1)
                .put("push_button_text", "Go").put("push_button_url", server + "/sale").put("delay", 0).put("id", 9));
        JSONObject conf = new JSONObject().put("YSDK_ICON_MAX_NUM", "3").put("YSDK_ICON_MESSAGE_URL", server + "/msg")
                .put("YSDK_ICON_UNREAD_COUNT", "5").put("YSDK_ICON_ITEMS", items.toString()).put("YSDK_ICON_POPUPS", popups.toString());
        Files.write(data.toPath(), new JSONObject().put("appid", "1105000001").put("sdk_conf", conf)
                .put("patch_info", new JSONArray()).toString().getBytes("UTF-8"));
        StubServer.useSettings(data);
        activity = Host.start();
        // The supplier returns "" once Config holds the exact pop-up JSON, and null before, so
        // login and init only run after the pulled settings are applied.
        await(() -> Config.readConfig("YSDK_ICON_POPUPS", "").equals(popups.toString()) ? "" : null);
        YSDKApi.login(ePlatform.WX);
        YSDKManager.doSdkInit("dxhy.galoshes.tower.ysdk.impl.YSDKSdkProcessor");
        // Runs the tasks that login and init posted.
        idle(0);
    }

    static void idle(long ms) {
        // Runs every main looper task that falls due within ms of the current clock; idle(0) runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the UI thread until the supplier gives something. */
    static <T> T await(Supplier<T> supplier) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        T value;
        while ((value = supplier.get()) == null) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            idle(0);
        }
        return value;
    }

    private <T extends View> T window(Class<T> type) {
        // Returns the first added window view of the given class, or null when no window of that
        // class is open.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** The window holding the view of this id. */
    private View windowWith(String idName) {
        // Returns the root view of the first window whose hierarchy contains a view with this
        // resource name, or null.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view.findViewById(id(idName)) != null) {
                return view;
            }
        }
        return null;
    }

    private WebView page() {
        // Valid only while the web page window is open, because windowWith returns null otherwise.
        return windowWith("com_tencent_ysdk_icon_webView").findViewById(id("com_tencent_ysdk_icon_webView"));
    }

    @After
    public void tearDown() {
        YSDKManager.doSdkExit();
        // Runs the tasks that exit posted, so no windows or callbacks carry into the next test.
        idle(0);
    }

    private static int id(String name) {
        // Ids are looked up by resource name through ResourceHelper, not through the R class.
        return com.tencent.ysdk.libware.ui.res.ResourceHelper.getViewId(name);
    }

    private static void touch(View view, int action, float x, float y) {
        // Builds a one-pointer event whose down time and event time are both the current uptime,
        // with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private FloatMenuView openMenu() {
        YSDKManager.doShowSprite();
        idle(0);
        FloatingIconView icon = window(FloatingIconView.class);
        // A down then an up at the same point with no move is a tap. The 400 ms idle lets the icon
        // give way to the menu, and the assert checks the icon window is gone before the menu is
        // returned.
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        touch(icon, MotionEvent.ACTION_UP, 10, 10);
        idle(400);
        assertNull(window(FloatingIconView.class));
        return window(FloatMenuView.class);
    }

    @Test
    public void spriteCallsShowAndTakeDownTheIcon() {
        YSDKManager.doShowSprite();
        idle(0);
        assertNotNull(window(FloatingIconView.class));
        // Pause and resume take effect without an idle, while show and dismiss need one.
        YSDKManager.doPause();
        assertNull(window(FloatingIconView.class));
        YSDKManager.doResume();
        assertNotNull(window(FloatingIconView.class));
        YSDKManager.doDismissSprite();
        idle(0);
        assertNull(window(FloatingIconView.class));
    }

    @Test
    public void dragsSnapToTheNearerEdge() {
        YSDKManager.doShowSprite();
        idle(0);
        FloatingIconView icon = window(FloatingIconView.class);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) icon.getLayoutParams();
        int width = IconManager.getInstance().getScreenWidth();
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        // The icon follows the finger less the 10 px grab offset: with a width of 1080, moving to
        // 1050 puts x at 1040, which is width - 40.
        touch(icon, MotionEvent.ACTION_MOVE, width - 30, 200);
        assertEquals(width - 40, params.x);
        touch(icon, MotionEvent.ACTION_UP, width - 30, 200);
        // Releasing on the right half is expected to snap x to the full screen width.
        assertEquals(width, params.x);
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        // Moving to width / 2 - 20 leaves x at width / 2 - 30, left of the middle, and the release
        // is expected to snap x to 0. y follows to 290, which is above 200.
        touch(icon, MotionEvent.ACTION_MOVE, width / 2 - 20, 300);
        touch(icon, MotionEvent.ACTION_UP, width / 2 - 20, 300);
        assertEquals(0, params.x);
        assertTrue(params.y > 200);
    }

    @Test
    public void theMenuShowsItemsBadgeAndAvatarAndSlidesOut() throws Exception {
        FloatMenuView menu = openMenu();
        LinearLayout items = menu.findViewById(id("com_tencent_ysdk_icon_float_view_vertical_Item"));
        // Four items are configured but the maximum of three rows applies.
        assertEquals(3, items.getChildCount());
        // Rows with no pic_url are expected to show built-in drawables; the 0 marks the row whose
        // picture loads from its URL, so that row waits for a BitmapDrawable instead.
        int[] pictures = {R.drawable.com_tencent_ysdk_icon_fuliicon, 0, R.drawable.com_tencent_ysdk_icon_baoquanicon};
        for (int i = 0; i < 3; i++) {
            ImageView picture = items.getChildAt(i).findViewById(id("com_tencent_ysdk_icon_item_icon"));
            if (pictures[i] != 0) {
                assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            } else {
                await(() -> picture.getDrawable() instanceof BitmapDrawable ? "" : null);
            }
        }
        // The badge shows the YSDK_ICON_UNREAD_COUNT value.
        assertEquals("5", ((TextView) menu.findViewById(id("com_tencent_ysdk_icon_xiaoxi_rednum"))).getText().toString());
        ImageView avatar = menu.findViewById(id("com_tencent_ysdk_icon_xiaoxi_icon"));
        await(() -> avatar.getDrawable() instanceof BitmapDrawable ? "" : null);
        UserLoginRet login = new UserLoginRet();
        YSDKApi.getLoginRecord(login);
        // After the avatar loads, the user info cache is expected to hold a URL ending in /avatar/
        // plus the logged-in openid.
        assertTrue(UserInfoCache.getInstance().getCachedUserInfo(login.open_id).endsWith("/avatar/" + login.open_id));

        // A back key release is expected to close the menu; after 500 ms the icon window is back.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
        assertNull(window(FloatMenuView.class));
        assertNotNull(window(FloatingIconView.class));
        menu = openMenu();
        // A tap at (300, 460) dispatched to the menu's root view is expected to close it the same
        // way.
        touch(menu, MotionEvent.ACTION_DOWN, 300, 460);
        touch(menu, MotionEvent.ACTION_UP, 300, 460);
        idle(500);
        assertNull(window(FloatMenuView.class));
        assertNotNull(window(FloatingIconView.class));
    }

    @Test
    public void closeHidesMenuAndIcon() {
        // Unlike back, the close item is expected to remove the icon as well.
        openMenu().findViewById(id("com_tencent_ysdk_icon_close_item")).performClick();
        idle(500);
        assertNull(window(FloatMenuView.class));
        assertNull(window(FloatingIconView.class));
    }

    @Test
    public void speedUpShowsTheFreedMemoryForThreeSeconds() throws Exception {
        FloatMenuView menu = openMenu();
        long clicked = SystemClock.uptimeMillis();
        menu.findViewById(id("com_tencent_ysdk_icon_jiasu_item")).performClick();
        // The result window appears after asynchronous work, so the test waits for it.
        SpeedUpResultView result = await(() -> window(SpeedUpResultView.class));
        assertEquals("报告，加速成功", ((TextView) result.findViewById(id("com_tencent_ysdk_icon_tv_speedup_tips"))).getText().toString());
        Spanned tips = (Spanned) ((TextView) result.findViewById(id("com_tencent_ysdk_icon_tv_mem_free_tips"))).getText();
        // The freed amount reads 0B here; the color span is expected to end just before the
        // character that follows the amount, in the highlight color.
        assertEquals("为您释放了0B内存，游戏更流畅", tips.toString());
        ForegroundColorSpan span = tips.getSpans(0, tips.length(), ForegroundColorSpan.class)[0];
        assertEquals(tips.toString().indexOf("内"), tips.getSpanEnd(span));
        assertEquals(activity.getResources().getColor(R.color.floating_winddow_result_text_color_highlight), span.getForegroundColor());
        // Idles up to 2900 ms after the click, clamped at zero in case the wait above already
        // passed that point, and the result is still expected to be shown. After 1500 ms more, at
        // 4400 ms, it is gone.
        idle(Math.max(0, clicked + 2900 - SystemClock.uptimeMillis()));
        assertNotNull(window(SpeedUpResultView.class));
        idle(1500);
        assertNull(window(SpeedUpResultView.class));
    }

    @Test
    public void itemsAndMessagesOpenTheirPagesAndErrorsCanBeRetried() {
        FloatMenuView menu = openMenu();
        ((LinearLayout) menu.findViewById(id("com_tencent_ysdk_icon_float_view_vertical_Item"))).getChildAt(1).performClick();
        View page = windowWith("com_tencent_ysdk_icon_webView");
        WebView web = page();
        // The item URL already has ?a=1, so uniq_id is expected to be appended with &.
        assertEquals(server + "/rank?a=1&uniq_id=u-排行", shadowOf(web).getLastLoadedUrl());

        // Reporting a load error is expected to swap the web view for the error page, and the
        // retry button to swap them back with exactly one reload.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", server + "/rank");
        ErrorPageView error = page.findViewById(id("com_tencent_ysdk_icon_errorpage"));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        error.findViewById(id("com_tencent_ysdk_icon_fresh_btn")).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // While a page is open the icon window is removed, and closing the page brings it back.
        assertNull(window(FloatingIconView.class));
        TextView close = page.findViewById(id("com_tencent_ysdk_icon_h5_xx"));
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertNull(windowWith("com_tencent_ysdk_icon_webView"));
        assertNotNull(window(FloatingIconView.class));

        // Lets the close finish before the menu is opened again.
        idle(500);
        openMenu().findViewById(id("com_tencent_ysdk_icon_xiaoxi_item")).performClick();
        assertEquals(server + "/msg", shadowOf(page()).getLastLoadedUrl());
        // The sprite is dismissed while the message page is open, so closing that page is expected
        // not to bring the icon back.
        YSDKManager.doDismissSprite();
        idle(0);
        windowWith("com_tencent_ysdk_icon_webView").findViewById(id("com_tencent_ysdk_icon_h5_xx")).performClick();
        assertNull(window(FloatingIconView.class));
    }

    @Test
    public void thePopUpOfTheSceneShowsAndOpensItsPage() {
        // The configured pop-up has show_timing 1, and only the init scene is expected to show it.
        IconApi.getInstance().showPopView(IconApi.ALERT_SCENE_EXIST);
        assertNull(windowWith("com_tencent_ysdk_icon_forcepop_title"));
        IconApi.getInstance().showPopView(IconApi.ALERT_SCENE_INIT);
        View pop = windowWith("com_tencent_ysdk_icon_forcepop_title");
        // The pop-up is expected to use the activity itself as its context.
        assertSame(activity, pop.getContext());
        assertEquals("Sale", ((TextView) pop.findViewById(id("com_tencent_ysdk_icon_forcepop_title"))).getText().toString());
        assertEquals("Half price", ((TextView) pop.findViewById(id("com_tencent_ysdk_icon_forcepop_content"))).getText().toString());
        TextView button = pop.findViewById(id("com_tencent_ysdk_icon_forcepop_button"));
        assertEquals("Go", button.getText().toString());
        button.performClick();
        assertNull(windowWith("com_tencent_ysdk_icon_forcepop_title"));
        assertEquals(server + "/sale", shadowOf(page()).getLastLoadedUrl());
        // The same pop-up is expected to show again after its button was used, and its close
        // button only removes it.
        IconApi.getInstance().showPopView(IconApi.ALERT_SCENE_INIT);
        TextView close = windowWith("com_tencent_ysdk_icon_forcepop_title").findViewById(id("com_tencent_ysdk_icon_forcepop_xx"));
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertNull(windowWith("com_tencent_ysdk_icon_forcepop_title"));
    }

    @Test
    public void missingKeysLeaveTheDefaults() throws Exception {
        // Missing keys are expected to become "" for strings, 1 for the show timing and 0 for the
        // pop-up id.
        BannerInfo banner = new BannerInfo(new JSONObject().put("jmp_url", "j").put("pic_url", "p").put("uniq_id", "u"));
        assertEquals("j", banner.getJmpUrl());
        assertEquals("", banner.getTitle());
        assertEquals("", banner.getUniqId());
        assertEquals("", new BannerInfo(new JSONObject().put("title", "t")).getTitle());
        PopupInfo popup = new PopupInfo(new JSONObject().put("title", "t").put("text", "x"));
        assertEquals("x", popup.getText());
        assertEquals(1, popup.getShowTiming());
        assertEquals(0, popup.getPopupId());
    }
}
