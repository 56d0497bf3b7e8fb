/*
 * Runs on a worker thread to fetch the banner picture from picUrl and decode it. It caches the
 * result in the BannerInfo and hands display back to the view's thread through BitmapSetTask.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.io.InputStream;
import java.net.URL;

class BitmapLoadTask
        implements Runnable {
    final BannerInfo item;
    final ImageView view;

    BitmapLoadTask(BannerInfo paramBannerInfo, ImageView paramImageView) {
        item = paramBannerInfo;
        view = paramImageView;
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(item.picUrl).openStream()) {
            Bitmap localBitmap = BitmapFactory.decodeStream(in);
            // A stream that does not decode gives null; then nothing is cached or posted, and a
            // later loadImageInto call starts a new download.
            if (localBitmap != null) {
                item.bitmap = localBitmap;
                view.post(new BitmapSetTask(this));
            }
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
