/*
 * Shows a draggable floating icon in its own window and moves it by rewriting the WindowManager
 * layout params. onInterceptTouchEvent spins the icon while it is held and follows the finger. On
 * release it snaps the window to the left or right edge and queues IconHandler messages: what 1
 * fades the icon after 3 s, and what -1 slides it partly off screen, either immediately or after
 * 10 s. setWindowLayoutParams must be called before any touch, snap or red-dot update, because
 * those read layoutParams without a null check.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.ui.DisplayUtil;
import com.tencent.ysdk.libware.ui.res.ResourceHelper;
import com.tencent.ysdk.module.icon.impl.IconManager;
import com.tencent.ysdk.module.icon.impl.IconReporter;

public class FloatingIconView
        extends LinearLayout
        implements View.OnClickListener {
    /**
     * Static and overwritten by every construction with the icon layout's declared size.
     */
    public static int iconWidth;
    public static int iconHeight;
    /**
     * Cached across instances; 0 means not yet found, so a failed lookup is retried on the next
     * call.
     */
    private static int statusBarHeight;
    public ImageView iconImage;
    public volatile boolean hidden = false;
    /**
     * Messages go to the looper supplied by the framework context; ACTION_DOWN removes any pending
     * ones.
     */
    Handler handler = new IconHandler(this, FrameworkContext.getInstance().getLooper(0));
    private WindowManager windowManager;
    private View iconLayout;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Latest pointer position in screen coordinates, with y reduced by the status bar height so it
     * matches the window's y.
     */
    private float rawX;
    private float rawY;
    /**
     * Pointer offset inside this view at ACTION_DOWN; subtracting it from the raw position gives
     * the window's top-left corner.
     */
    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;
    private Animation rotateAnimation;
    private boolean animationRunning;
    private ImageView leftRedDot;
    private ImageView rightRedDot;

    public FloatingIconView(Context paramContext) {
        super(paramContext);
        windowManager = ((WindowManager) paramContext.getSystemService(Context.WINDOW_SERVICE));
        LayoutInflater.from(paramContext)
                .inflate(ResourceHelper.getLayoutId("com_tencent_ysdk_icon_icon_view"), this);
        iconLayout = findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_icon_layout"));
        iconImage = ((ImageView) findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_icon")));
        leftRedDot = ((ImageView) findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_icon_redl")));
        rightRedDot = ((ImageView) findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_icon_redr")));

        iconImage.setOnClickListener(this);
        iconWidth = iconLayout.getLayoutParams().width;
        iconHeight = iconLayout.getLayoutParams().height;
        initRotateAnimation();
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    private void initRotateAnimation() {
        if (rotateAnimation == null) {
            // Endless 800 ms linear spin around the icon's centre, created once and reused on
            // every press.
            rotateAnimation = new RotateAnimation(359.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(800L);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
        }
    }

    private boolean isMoved() {
        // A drag starts only after more than 12 px of travel on either axis. From a down at x 100,
        // x 112 still counts as a tap and x 113 moves the window.
        return (Math.abs(rawX - downRawX) > 12.0F) || (Math.abs(rawY - downRawY) > 12.0F);
    }

    private void updatePosition() {
        // Example: rawX 300 with downX 20 puts the window at x 280; y gets a further 60 px upward
        // shift.
        layoutParams.x = ((int) (rawX - downX));
        layoutParams.y = ((int) (rawY - downY) - 60);
        int screenWidth = IconManager.getInstance().getScreenWidth();
        // Reaching either edge (x at most 0, or within 90 px of the right side) stops the spin,
        // but the window still moves.
        if ((layoutParams.x <= 0) || (layoutParams.x >= screenWidth - 90)) {
            if (animationRunning) {
                stopIconAnimation();
            }
            windowManager.updateViewLayout(this, layoutParams);
            return;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void playClickAnimation() {
        // A single 300 ms turn. IconAnimationEndListener runs the IconManager click callbacks when
        // it ends, so the click is handled only after the animation.
        RotateAnimation localAnimation = new RotateAnimation(359.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        localAnimation.setRepeatCount(0);
        localAnimation.setDuration(300L);
        localAnimation.setFillAfter(true);
        localAnimation.setAnimationListener(new IconAnimationEndListener(this));
        iconImage.setAnimation(localAnimation);
        iconImage.startAnimation(localAnimation);
    }

    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    private void updateRedDotVisibility() {
        int screenWidth = IconManager.getInstance().getScreenWidth();
        // The dot shows on the side facing the screen centre. With a 1080 px screen, x 200 is
        // below 540, so the right dot shows.
        if (layoutParams.x < screenWidth / 2) {
            leftRedDot.setVisibility(View.INVISIBLE);
            rightRedDot.setVisibility(View.VISIBLE);
        } else {
            leftRedDot.setVisibility(View.VISIBLE);
            rightRedDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Run by IconHandler for what 1; fillAfter keeps the icon at half opacity until another
     * animation replaces it.
     */
    final void fadeToHalf() {
        Animation localAnimation = new AlphaAnimation(1.0F, 0.5F);
        localAnimation.setDuration(300L);
        localAnimation.setFillAfter(true);
        iconImage.startAnimation(localAnimation);
    }

    final void slideToEdge() {
        // View.setAlpha(float) exists only from API 11, hence the version checks here and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            iconImage.setAlpha(0.5F);
        }
        // The side is chosen by comparing the window x with half the screen width.
        // IconAlphaRestoreListener sets alpha back to 1 when the 300 ms slide ends.
        boolean onLeft = getWindowX() < IconManager.getInstance().getScreenWidth() / 2;
        // slide partly out of the screen on the nearer side
        Animation localAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, onLeft ? -0.6F : 0.6F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        localAnimation.setDuration(300L);
        localAnimation.setFillAfter(true);
        localAnimation.setAnimationListener(new IconAlphaRestoreListener(this));
        iconLayout.startAnimation(localAnimation);
    }

    public void refreshRedDot() {
        // Red dots are repositioned only while FloatingViewState is enabled; onClick disables it.
        if (FloatingViewState.getInstance().isEnabled()) {
            updateRedDotVisibility();
        }
    }

    public void scheduleSlide(int delay) {
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(-1, delay);
            return;
        }
        handler.sendEmptyMessage(-1);
    }

    public void setWindowLayoutParams(WindowManager.LayoutParams paramLayoutParams) {
        layoutParams = paramLayoutParams;
    }

    public void snapToSide(boolean toLeft) {
        int screenWidth = IconManager.getInstance().getScreenWidth();
        if (toLeft) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth;
        }
        windowManager.updateViewLayout(this, layoutParams);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            iconImage.setAlpha(1.0F);
        }
    }

    public int getWindowX() {
        if (layoutParams != null) {
            return layoutParams.x;
        }
        return 0;
    }

    public int getWindowY() {
        if (layoutParams != null) {
            Logger.debug("y:" + layoutParams.y);
            return layoutParams.y;
        }
        int defaultY = DisplayUtil.dip2px(FrameworkContext.getInstance().getContext(), 92.0F);
        Logger.debug("height:" + defaultY);
        return defaultY;
    }

    public void stopIconAnimation() {
        // Clears any animation on the icon image, so a fade or click turn in progress is cancelled
        // too.
        iconImage.clearAnimation();
        animationRunning = false;
    }

    public void scheduleFade() {
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    public void clearLayoutAnimation() {
        // Cancels the slide translation on the layout so the icon is fully back on screen as soon
        // as it is touched.
        if (iconLayout.getAnimation() != null) {
            iconLayout.clearAnimation();
        }
    }

    @Override
    public void onClick(View paramView) {
        // Disabling FloatingViewState stops later refreshRedDot calls from updating the dots.
        FloatingViewState.getInstance().setEnabled(false);
        playClickAnimation();
        IconReporter.report("YSDK_Icon_CLICK_ICON", 0, "onClick", null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        clearLayoutAnimation();
        rawX = paramMotionEvent.getRawX();
        rawY = (paramMotionEvent.getRawY() - getStatusBarHeight());
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts the spin, records the offsets, cancels queued fade and slide
                // messages and restores full opacity while the icon is held.
                iconImage.startAnimation(rotateAnimation);
                animationRunning = true;
                downX = paramMotionEvent.getX();
                downY = paramMotionEvent.getY();
                downRawX = paramMotionEvent.getRawX();
                downRawY = (paramMotionEvent.getRawY() - getStatusBarHeight());
                handler.removeMessages(1);
                handler.removeMessages(-1);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    iconImage.setAlpha(1.0F);
                }
                break;
            case MotionEvent.ACTION_UP: {
                stopIconAnimation();
                scheduleFade();
                int screenWidth = IconManager.getInstance().getScreenWidth();
                // snap to the nearer edge
                if (rawX - downX > screenWidth / 2) {
                    snapToSide(false);
                    // A release in the last 90 px after moving right slides the icon off at once.
                    // Returning true intercepts the gesture, so the icon image gets a cancel
                    // instead of an up and no click fires.
                    if ((rawX > screenWidth - 90) && (rawX > downRawX)) {
                        scheduleSlide(0);
                        return true;
                    }
                    // Otherwise the slide waits 10 s, and the fade queued above runs first, after
                    // 3 s.
                    scheduleSlide(10000);
                    break;
                }
                snapToSide(true);
                // The same applies on the left: a window x below 0 means the icon was dragged past
                // the left edge, so it slides at once and the click is suppressed.
                if (rawX - downX < 0.0F) {
                    scheduleSlide(0);
                    return true;
                }
                scheduleSlide(10000);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (isMoved()) {
                    updatePosition();
                }
                break;
            default:
                break;
        }
        // The superclass normally returns false here, so the icon image still receives the events
        // and taps reach onClick.
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

}
