/*
 * Runs the floating icon feature as one shared instance that owns up to five windows in the
 * current activity: the icon, its menu, a web page, a pop-up and a speed-up result. loadIcon and
 * showPopView first call attach. attach tears every window down when the framework's current
 * activity has changed, then takes that activity's window manager. The other show methods use
 * whatever activity was last attached, so one of those two must run first. iconWanted records
 * whether the icon should be up, so pausing hides the icon and resuming brings it back only when
 * it is wanted.
 */
package com.tencent.ysdk.module.icon.impl;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.ui.res.ResourceHelper;
import com.tencent.ysdk.libware.util.StringUtil;
import com.tencent.ysdk.module.icon.IconModule;
import com.tencent.ysdk.module.icon.impl.floatingviews.BannerInfo;
import com.tencent.ysdk.module.icon.impl.floatingviews.ErrorPageView;
import com.tencent.ysdk.module.icon.impl.floatingviews.FloatMenuView;
import com.tencent.ysdk.module.icon.impl.floatingviews.FloatingIconView;
import com.tencent.ysdk.module.icon.impl.floatingviews.FloatingViewState;
import com.tencent.ysdk.module.icon.impl.floatingviews.PopupInfo;
import com.tencent.ysdk.module.icon.impl.floatingviews.SpeedUpResultView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The floating icon module: the icon, its menu, the web page, the pop-up and the speed-up result,
 * each a window of the current activity. The menu data comes from the cloud settings
 * YSDK_ICON_MESSAGE_URL, YSDK_ICON_UNREAD_COUNT, YSDK_ICON_ITEMS and YSDK_ICON_POPUPS.
 */
public class IconManager implements IconModule {
    private static final IconManager instance = new IconManager();

    /**
     * Null until the first attach; every window is added to this activity's window manager.
     */
    private Activity activity;
    private WindowManager windowManager;
    private FloatingIconView iconView;
    /**
     * Kept across pauses so the icon returns where it was. Its x decides which side the menu opens
     * on.
     */
    private WindowManager.LayoutParams iconParams;
    /**
     * True from loadIcon until hideIcon. Whenever it is true, iconView is set, which showFloatIcon
     * relies on.
     */
    private boolean iconWanted;
    private FloatMenuView menuView;
    /**
     * Each of these holds the last view shown. The view stays referenced after being taken down,
     * and removeWindow on it is then a no-op.
     */
    private View pageView;
    private View popView;
    private SpeedUpResultView resultView;

    public static IconManager getInstance() {
        return instance;
    }

    /**
     * TYPE_APPLICATION windows sit on the activity. TOP|LEFT gravity makes the x and y offsets
     * count from the top-left corner.
     */
    private static WindowManager.LayoutParams windowParams(int width, int height, int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    private void addWindow(View view, WindowManager.LayoutParams params) {
        // WindowManager throws when a view is added twice, so a view that already has a parent is
        // left alone.
        if (view != null && view.getParent() == null) {
            windowManager.addView(view, params);
        }
    }

    private void removeWindow(View view) {
        // Removing a view that is not attached would also throw, so such a view is skipped.
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    private static List<Object> readList(String key, boolean popups) {
        List<Object> list = new ArrayList<Object>();
        try {
            // An absent setting reads as "[]" and gives an empty list.
            JSONArray array = new JSONArray(Config.readConfig(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                // Items are PopupInfo when popups is true, else BannerInfo; callers cast each item
                // back to the type they asked for.
                list.add(popups ? new PopupInfo(array.getJSONObject(i)) : new BannerInfo(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A bad array or entry ends the loop, and the items read before it are kept.
            Logger.error("YSDK Icon", key + ": " + e.getMessage());
        }
        return list;
    }

    /** Moves the windows to the activity the start handed the framework. */
    private void attach() {
        Activity current = FrameworkContext.getInstance().getCurrentContext();
        // The first call also passes here; onDestroy then finds no views and removes nothing.
        if (current != activity) {
            // This also clears iconWanted, so after a switch the icon stays down until loadIcon
            // runs.
            onDestroy();
            activity = current;
            windowManager = activity.getWindowManager();
        }
    }

    /** Takes the menu data from the cloud settings and shows the icon over the current activity. */
    @Override
    public void loadIcon() {
        attach();
        FloatingViewState state = FloatingViewState.getInstance();
        state.setMessageUrl(Config.readConfig("YSDK_ICON_MESSAGE_URL", ""));
        state.setUnreadCount(Config.readConfig("YSDK_ICON_UNREAD_COUNT", 0));
        state.setItems(readList("YSDK_ICON_ITEMS", false));
        // The state is enabled only when there are unread messages. A count of 0, or an absent or
        // non-numeric setting, leaves it off.
        state.setEnabled(state.getUnreadCount() > 0);
        // The icon is built once per activity; later calls reuse it and its position.
        if (iconView == null) {
            iconView = new FloatingIconView(activity);
            // The window is not focusable and not touch-modal, so the activity keeps key focus and
            // touches outside the icon reach it.
            iconParams = windowParams(FloatingIconView.iconWidth, FloatingIconView.iconHeight,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            iconParams.y = iconView.getWindowY();
            iconView.setWindowLayoutParams(iconParams);
        }
        iconWanted = true;
        showFloatIcon();
        iconView.scheduleFade();
    }

    @Override
    public void hideIcon() {
        // Clearing the flag keeps onResume from bringing the icon back. The page, pop-up and
        // result windows stay up.
        iconWanted = false;
        removeMenuView();
        removeWindow(iconView);
    }

    @Override
    public void onPause() {
        // Takes the icon down but keeps iconWanted, so onResume restores it.
        removeMenuView();
        removeWindow(iconView);
    }

    @Override
    public void onResume() {
        if (iconWanted) {
            showFloatIcon();
        }
    }

    @Override
    public void onDestroy() {
        hideIcon();
        removeWindow(pageView);
        removeWindow(popView);
        removeWindow(resultView);
        // Set to null so the next loadIcon builds fresh views for whatever activity is attached
        // then.
        iconView = null;
        menuView = null;
    }

    @Override
    public String getIconVersion() {
        return "1.2.4";
    }

    public int getIconX() {
        // Before any icon exists this is 0, which counts as the left side.
        return iconParams == null ? 0 : iconParams.x;
    }

    public int getScreenWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void showFloatIcon() {
        if (iconWanted) {
            addWindow(iconView, iconParams);
            // The red dot is refreshed on every show, including each resume.
            iconView.refreshRedDot();
        }
    }

    /** Opens the menu beside the icon, sliding in from the icon's side. */
    public void onIconClicked() {
        // The menu view is reused across clicks and rebuilt only after onDestroy.
        if (menuView == null) {
            menuView = new FloatMenuView(activity);
        }
        // The menu opens on the icon's half of the screen. With a width of 1080, an x of 300 is
        // under 540 and gives left; an x of 800 gives right.
        boolean onLeft = getIconX() < getScreenWidth() / 2;
        menuView.setGravity(onLeft ? Gravity.LEFT : Gravity.RIGHT);
        menuView.refresh();
        // The window is full screen with no flags, so the menu takes focus and every touch while
        // it is up.
        addWindow(menuView, windowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, 0));
        menuView.showMenu(onLeft);
    }

    /** The icon leaves while the menu is up. */
    public void onIconClickFinished() {
        // iconWanted stays true, so showFloatIcon puts the icon back, as it does when the page is
        // closed.
        removeWindow(iconView);
    }

    public void removeMenuView() {
        removeWindow(menuView);
    }

    /** Shows url in the page window; false for an empty url. */
    public boolean openWebPage(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        // Only one page is open at a time: an open one is taken down before the new one is built.
        removeWindow(pageView);
        pageView = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutId("com_tencent_ysdk_icon_sample"), null);
        final WebView webView = (WebView) pageView.findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_webView"));
        final ErrorPageView errorPage = (ErrorPageView) pageView.findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_errorpage"));
        errorPage.setWebView(webView, url);
        // On a load error, the web view is hidden and the error page is shown; the error page was
        // given the web view and url.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.setVisibility(View.GONE);
                errorPage.setVisibility(View.VISIBLE);
            }
        });
        // Captured so the close button removes its own page even after pageView points at a newer
        // one.
        final View page = pageView;
        pageView.findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_h5_xx")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeWindow(page);
                // Closing the page brings the icon back if it is still wanted.
                showFloatIcon();
            }
        });
        webView.loadUrl(url);
        addWindow(pageView, windowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, 0));
        return true;
    }

    /** Shows the first pop-up of the cloud settings whose show timing is this scene. */
    @Override
    public void showPopView(int scene) {
        attach();
        // The pop-up list is read afresh on each call. Only the first entry whose show timing
        // equals scene is shown; when none matches, nothing happens.
        for (Object item : readList("YSDK_ICON_POPUPS", true)) {
            final PopupInfo popup = (PopupInfo) item;
            if (popup.getShowTiming() != scene) {
                continue;
            }
            // A pop-up that is already up is replaced.
            removeWindow(popView);
            popView = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutId("com_tencent_ysdk_icon_force_pop_view"), null);
            ((TextView) popView.findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_forcepop_title"))).setText(popup.getTitle());
            ((TextView) popView.findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_forcepop_content"))).setText(popup.getText());
            TextView button = (TextView) popView.findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_forcepop_button"));
            button.setText(popup.getPushButtonText());
            // Captured so the buttons remove this pop-up even after popView points at a newer one.
            final View pop = popView;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeWindow(pop);
                    // An empty button url makes openWebPage return false, so the click then only
                    // closes the pop-up.
                    openWebPage(popup.getPushButtonUrl());
                }
            });
            popView.findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_forcepop_xx")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeWindow(pop);
                }
            });
            WindowManager.LayoutParams params = windowParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, 0);
            // Centered. With no flags it holds focus and, lacking FLAG_NOT_TOUCH_MODAL, also takes
            // touches outside its bounds.
            params.gravity = Gravity.CENTER;
            addWindow(popView, params);
            return;
        }
    }

    public void showResultTips(String title, CharSequence tips) {
        // A new result view is built on every call, replacing any that is shown.
        removeWindow(resultView);
        resultView = new SpeedUpResultView(activity);
        resultView.setSpeedUpTips(title);
        resultView.setMemFreeTips(tips);
        // The window is not focusable and not touch-modal, so the activity keeps its input while
        // the result shows.
        WindowManager.LayoutParams params = windowParams(SpeedUpResultView.resultWidth, SpeedUpResultView.resultHeight,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        params.gravity = Gravity.CENTER;
        addWindow(resultView, params);
    }

    /** Plays the result's exit, then takes it down. */
    public void hideResultTips() {
        // Captured so the exit removes this view even if a later showResultTips has replaced
        // resultView.
        final SpeedUpResultView view = resultView;
        if (view == null) {
            // If no result has been shown, there is nothing to hide.
            return;
        }
        view.playExit(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeWindow(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
