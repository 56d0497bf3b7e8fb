/*
 * Shows a result panel with a flash line, a content area and a rocket image, animating them in on
 * construction and out through playExit. The constructor inflates the layout, sets the shared
 * pixel sizes and starts the entry animations. If inflation throws, the view fields stay null and
 * the public methods do nothing, since they check for null views. The two text setters fill the
 * panel's tips.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.ui.DisplayUtil;
import com.tencent.ysdk.libware.ui.animation.Rotate3dAnimation;
import com.tencent.ysdk.libware.ui.res.ResourceHelper;

public class SpeedUpResultView extends RelativeLayout {
    private TextView memFreeTips;
    private TextView speedUpTips;
    private View flashLine;
    private View content;
    private ImageView rocket;
    private int size;
    /**
     * False only when inflation threw; startEntryAnimations checks it.
     */
    private boolean inflated = true;
    public volatile boolean ready = false;

    /**
     * Static pixel sizes (195 x 210 dp) rewritten by each successfully inflated instance; zero
     * until the first one.
     */
    public static int resultWidth;
    public static int resultHeight;

    public SpeedUpResultView(Context context) {
        super(context);
        try {
            LayoutInflater.from(context)
                    .inflate(ResourceHelper.getLayoutId("com_tencent_ysdk_icon_window_result_layout"), this);
        } catch (Throwable e) {
            inflated = false;
            // references the hotfix class
            Class<Fix> hotfixClass = Fix.class;
            return;
        }
        resultWidth = DisplayUtil.dip2px(getContext(), 195.0F);
        resultHeight = DisplayUtil.dip2px(getContext(), 210.0F);
        // 100 dp in pixels; half of it is passed to each rocket rotation.
        size = DisplayUtil.dip2px(getContext(), 100.0F);


        content = findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_content"));
        memFreeTips = ((TextView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_tv_mem_free_tips")));
        speedUpTips = ((TextView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_tv_speedup_tips")));
        flashLine = findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_flash_line"));
        rocket = ((ImageView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_iv_rocket")));

        startEntryAnimations();
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    private void startEntryAnimations() {
        if (inflated) {
            // All three animations start together and their start offsets stagger them: the flash
            // line from 0 ms, the content from 300 ms and the rocket from 700 ms.
            flashLine.startAnimation(buildEntryAnimation());
            content.startAnimation(buildContentAnimation());
            rocket.startAnimation(buildRocketAnimation());
        }
    }

    private Animation buildEntryAnimation() {
        AnimationSet localAnimationSet = new AnimationSet(true);
        // Timeline: scale up from a point and fade in over 0 to 300 ms, then fade out from 300 to
        // 700 ms, so the line flashes once.
        ScaleAnimation localScaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        localScaleAnimation.setFillAfter(true);
        localScaleAnimation.setDuration(300L);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        localAlphaAnimation.setFillAfter(true);
        localAlphaAnimation.setDuration(300L);
        AlphaAnimation localAnimation = new AlphaAnimation(1.0F, 0.0F);
        localAnimation.setFillAfter(true);
        localAnimation.setStartOffset(300L);
        localAnimation.setDuration(400L);
        localAnimationSet.addAnimation(localScaleAnimation);
        localAnimationSet.addAnimation(localAlphaAnimation);
        localAnimationSet.addAnimation(localAnimation);
        localAnimationSet.setFillAfter(true);
        return localAnimationSet;
    }

    private Animation buildExitAnimation(Animation.AnimationListener paramAnimationListener) {
        // Alpha rises from 0 to 1 over 300 ms; then, from 300 ms, the line shrinks to a point in
        // 300 ms and fades out over 400 ms. The listener is on the whole set, so it fires at 700
        // ms.
        AnimationSet localAnimationSet = new AnimationSet(true);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        localAlphaAnimation.setFillAfter(true);
        localAlphaAnimation.setDuration(300L);
        ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        localScaleAnimation.setStartOffset(300L);
        localScaleAnimation.setFillAfter(true);
        localScaleAnimation.setDuration(300L);
        AlphaAnimation localAnimation = new AlphaAnimation(1.0F, 0.0F);
        localAnimation.setStartOffset(300L);
        localAnimation.setFillAfter(true);
        localAnimation.setDuration(400L);
        localAnimationSet.addAnimation(localAlphaAnimation);
        localAnimationSet.addAnimation(localScaleAnimation);
        localAnimationSet.addAnimation(localAnimation);
        localAnimationSet.setAnimationListener(paramAnimationListener);
        localAnimationSet.setFillAfter(true);
        return localAnimationSet;
    }

    private Animation buildContentAnimation() {
        // Stretches only vertically, from zero height about the centre, between 300 and 700 ms,
        // after the flash line has appeared.
        ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        localScaleAnimation.setFillAfter(true);
        localScaleAnimation.setStartOffset(300L);
        localScaleAnimation.setDuration(400L);
        return localScaleAnimation;
    }

    private Animation buildRocketAnimation() {
        AnimationSet localAnimationSet = new AnimationSet(true);

        // Three staged turns about the Y axis: -90 to 20 degrees at 700 to 1100 ms, 20 to 0 at
        // 1100 to 1200 ms, and 0 to -20 at 1200 to 1300 ms. fillAfter on each keeps finished
        // stages in place.
        Rotate3dAnimation local3D = new Rotate3dAnimation(-90.0F, 20.0F, size / 2.0F, size / 2.0F, 0.0F, false);
        local3D.setAxis(Rotate3dAnimation.Axis.Y);
        local3D.setStartOffset(700L);
        local3D.setDuration(400L);
        local3D.setFillAfter(true);

        Rotate3dAnimation local3D1 = new Rotate3dAnimation(20.0F, 0.0F, size / 2.0F, size / 2.0F, 0.0F, false);
        local3D1.setAxis(Rotate3dAnimation.Axis.Y);
        local3D1.setStartOffset(1100L);
        local3D1.setDuration(100L);
        local3D1.setFillAfter(true);

        Rotate3dAnimation local3D2 = new Rotate3dAnimation(0.0F, -20.0F, size / 2.0F, size / 2.0F, 0.0F, false);
        local3D2.setAxis(Rotate3dAnimation.Axis.Y);
        local3D2.setStartOffset(1200L);
        local3D2.setDuration(100L);
        local3D2.setFillAfter(true);

        localAnimationSet.addAnimation(local3D);
        localAnimationSet.addAnimation(local3D1);
        localAnimationSet.addAnimation(local3D2);
        localAnimationSet.setFillAfter(true);
        return localAnimationSet;
    }

    private Animation buildCollapseAnimation() {
        // Squashes to zero height about the centre in 400 ms; used for both the content and the
        // rocket on exit.
        ScaleAnimation localAnimation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        localAnimation.setFillAfter(true);
        localAnimation.setDuration(400L);
        return localAnimation;
    }

    public void playExit(Animation.AnimationListener paramAnimationListener) {
        // The exit listener is attached only to the flash line's set, so when any view is missing
        // nothing runs and the listener is never called.
        if ((flashLine != null) && (content != null) && (rocket != null)) {
            flashLine.startAnimation(buildExitAnimation(paramAnimationListener));
            content.startAnimation(buildCollapseAnimation());
            rocket.startAnimation(buildCollapseAnimation());
        }
    }


    public void setMemFreeTips(CharSequence paramCharSequence) {
        if (memFreeTips != null) {
            // null hides the tips with GONE so they take no space; any other text shows them.
            if (paramCharSequence != null) {
                memFreeTips.setText(paramCharSequence);
                memFreeTips.setVisibility(View.VISIBLE);
                return;
            }
            memFreeTips.setVisibility(View.GONE);
        }
    }

    public void setSpeedUpTips(String paramString) {
        // A null string is ignored and the previous text stays.
        if ((speedUpTips != null) && (paramString != null)) {
            speedUpTips.setText(paramString);
        }
    }

}
