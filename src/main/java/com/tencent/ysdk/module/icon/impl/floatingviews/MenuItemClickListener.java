/*
 * Click handler for one configured menu item. It clears the item's new flag, opens its jump link
 * with a uniq_id parameter added, and hides the menu. It then reports the click with the item's
 * title and whether the page opened.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.view.View;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.util.UrlUtil;
import com.tencent.ysdk.module.icon.impl.IconManager;

import java.util.HashMap;
import java.util.Map;

class MenuItemClickListener
  implements View.OnClickListener
{
  final BannerInfo item;
  final FloatMenuView menu;

  MenuItemClickListener(FloatMenuView menu, BannerInfo item)
  {
    this.menu = menu;
    this.item = item;
    // hotfix class reference
    Class<Fix> fixClass = Fix.class;
  }

  public void onClick(View view) {
    this.item.setNew(false);
    String starUrl = UrlUtil.appendParam(this.item.getJmpUrl(), "uniq_id=" + this.item.getUniqId());
    boolean loadWeb = IconManager.getInstance().openWebPage(starUrl);
    // The floating icon comes back only if the page failed to open.
    this.menu.hideMenu(!loadWeb);
    Map paraMap = new HashMap();
    paraMap.put("iconName", this.item.getTitle());
    paraMap.put("loadH5", String.valueOf(loadWeb));
    com.tencent.ysdk.module.icon.impl.IconReporter.report("YSDK_Icon_ITEM_ONCLICK", 0, "click", paraMap);
  }
}
