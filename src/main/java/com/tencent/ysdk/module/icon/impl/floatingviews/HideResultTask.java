/*
 * A Runnable that FloatMenuView posts with a 3000 ms delay after showing a boost result; running
 * it hides the result tips.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.module.icon.impl.IconManager;

class HideResultTask
implements Runnable
{
final FloatMenuView menu;

HideResultTask(FloatMenuView menu)
{
  this.menu = menu;
  // hotfix class reference
  Class<Fix> fixClass = Fix.class;
}

public void run() {
  IconManager.getInstance().hideResultTips();
}
}
