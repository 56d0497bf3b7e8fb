/*
 * Restores full icon opacity when the edge slide started by FloatingIconView.slideToEdge finishes,
 * undoing the half alpha set at its start.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.os.Build;
import android.view.animation.Animation;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

class IconAlphaRestoreListener
        implements Animation.AnimationListener {
    final FloatingIconView owner;

    IconAlphaRestoreListener(FloatingIconView paramFloatingIconView) {
        owner = paramFloatingIconView;
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        // View.setAlpha(float) needs API 11, one level above GINGERBREAD_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            owner.iconImage.setAlpha(1.0F);
        }
    }

    @Override
    public void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public void onAnimationStart(Animation paramAnimation) {
    }
}
