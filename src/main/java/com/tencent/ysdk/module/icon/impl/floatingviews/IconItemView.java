/*
 * Builds a reusable item view from the icon item layout and binds an image, a text and a red-dot
 * image, which subclasses fill in through the protected fields.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.ui.DisplayUtil;
import com.tencent.ysdk.libware.ui.res.ResourceHelper;

public class IconItemView extends RelativeLayout {
    protected ImageView icon;
    protected TextView word;
    protected ImageView redDot;

    public IconItemView(Context paramContext) {
        super(paramContext);
        LayoutInflater.from(paramContext)
                .inflate(ResourceHelper.getLayoutId("com_tencent_ysdk_icon_item_view"), this);
        // Views are looked up after inflation, because findViewById searches the children just
        // inflated into this layout.
        initViews();
        // These are LinearLayout params, so they apply when the item is added to a LinearLayout.
        // Each item wraps its content and sits 26 dp, converted to pixels, from its left
        // neighbour.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        localLayoutParams.setMargins(DisplayUtil.dip2px(paramContext, 26.0F), 0, 0, 0);
        setLayoutParams(localLayoutParams);
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    private void initViews() {
        icon = ((ImageView) findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_item_icon")));
        word = ((TextView) findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_item_word")));
        redDot = ((ImageView) findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_item_red")));
    }


}
