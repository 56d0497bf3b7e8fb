/*
 * Posted by BitmapLoadTask to run on the view's thread, where it puts the freshly cached banner
 * bitmap into the ImageView.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

class BitmapSetTask
        implements Runnable {
    final BitmapLoadTask task;

    BitmapSetTask(BitmapLoadTask paramBitmapLoadTask) {
        task = paramBitmapLoadTask;
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public void run() {
        task.view.setImageBitmap(task.item.bitmap);
    }
}
