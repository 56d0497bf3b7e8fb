/*
 * Attached to the one-shot click rotation in FloatingIconView, so IconManager learns of the click
 * only when the 300 ms turn has finished.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.view.animation.Animation;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.module.icon.impl.IconManager;

class IconAnimationEndListener
        implements Animation.AnimationListener {
    final FloatingIconView owner;

    IconAnimationEndListener(FloatingIconView paramFloatingIconView) {
        owner = paramFloatingIconView;
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        // The two IconManager calls run in this order each time the click animation ends.
        IconManager.getInstance().onIconClicked();
        IconManager.getInstance().onIconClickFinished();
    }

    @Override
    public void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public void onAnimationStart(Animation paramAnimation) {
    }
}
