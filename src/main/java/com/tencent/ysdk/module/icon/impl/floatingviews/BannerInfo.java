/*
 * Holds one banner entry parsed from a JSON object and loads its picture lazily. loadImageInto
 * shows a cached bitmap at once, or else starts a BitmapLoadTask thread; that thread downloads the
 * picture, stores it in the bitmap field and posts a BitmapSetTask to show it.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.StringUtil;

import org.json.JSONObject;

public class BannerInfo {
    private String jmpUrl = "";  //跳转url
    /**
     * Package-private so BitmapLoadTask can read it from its worker thread.
     */
    String picUrl = "";       //图片url
    private String title = "";   //标题
    private String uniqId = "";  //唯一ID
    private boolean newFlag = false; //是否是新内容
    /**
     * Written by BitmapLoadTask once a download decodes; null until then.
     */
    Bitmap bitmap = null;   //缓存的bitmap对象

    public BannerInfo(JSONObject paramJSONObject) {
        // Fields are read in order and getString throws on a missing key, so earlier fields keep
        // their values and later ones stay "". For example, with no "title", jmpUrl and picUrl are
        // set but uniqId stays "", even though "uniq_id" exists.
        if (paramJSONObject.has("uniq_id")) {
            try {
                jmpUrl = paramJSONObject.getString("jmp_url");
                picUrl = paramJSONObject.getString("pic_url");
                title = paramJSONObject.getString("title");
                uniqId = paramJSONObject.getString("uniq_id");
            } catch (Exception localException) {
                Logger.logError(localException.toString());
                localException.printStackTrace();
            }
        } else {
            Logger.debug("mUniqId is not exist");
        }
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    public String getJmpUrl() {
        return jmpUrl;
    }

    public void loadImageInto(ImageView paramImageView) {
        if (bitmap != null) {
            paramImageView.setImageBitmap(bitmap);
            return;
        }
        // With no cached bitmap and an empty picUrl, the view is left unchanged.
        if (!StringUtil.isEmpty(picUrl)) {
            new Thread(new BitmapLoadTask(this, paramImageView)).start();
        }
    }

    public void setNew(boolean paramBoolean) {
        newFlag = paramBoolean;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqId() {
        return uniqId;
    }

    public boolean isNew() {
        return newFlag;
    }

    @Override
    public String toString() {
        return "mUniqId = " + uniqId + "&" + "mJumpUrl = " + jmpUrl + "&" + "mPicUrl = " + picUrl + "&" + "mTitle = " + title + "&" + "isNew = " + newFlag;
    }
}
