/*
 * A handler on the looper given at construction; message code 1, carrying the released bytes as a
 * Long, becomes a call to showMemoryResult, and other codes are ignored.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

class MenuHandler extends Handler
{
  final FloatMenuView menu;

  MenuHandler(FloatMenuView menu, Looper looper)
  {
    super(looper);
    this.menu = menu;
    // hotfix class reference
    Class<Fix> fixClass = Fix.class;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      this.menu.showMemoryResult(((Long)msg.obj).longValue());
    }
  }
}
