/*
 * Tracks the menu's animating flag across the hide slide. When the slide ends, it removes the menu
 * view and, if asked, brings the floating icon back.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.view.animation.Animation;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.module.icon.impl.IconManager;

class AnimationEndListener
  implements Animation.AnimationListener
{
  final FloatMenuView menu;
  final boolean showIconAfter;

  AnimationEndListener(FloatMenuView menu, boolean showIconAfter)
  {
    this.menu = menu;
    this.showIconAfter = showIconAfter;
    // hotfix class reference
    Class<Fix> fixClass = Fix.class;
  }

  public void onAnimationStart(Animation anim) {
    this.menu.animating = true;
  }

  public void onAnimationEnd(Animation anim) {
    IconManager.getInstance().removeMenuView();
    this.menu.animating = false;
    // This is false for the close item, and after a web page opened, so the icon stays hidden in
    // those cases.
    if (this.showIconAfter)
      IconManager.getInstance().showFloatIcon();
  }

  public void onAnimationRepeat(Animation anim)
  {
  }
}
