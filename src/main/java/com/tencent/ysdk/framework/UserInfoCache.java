/*
 * Keeps, for each openid, the picture URL last saved for that user in one shared map, and shows
 * the signed-in user's picture in an ImageView. saveUserInfo fills the map. loadAvatar looks up
 * the login record's openid, downloads that URL on a new thread and hands the bitmap back to the
 * view.
 */
package com.tencent.ysdk.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.user.UserApi;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profile pictures of the users seen, by openid.
 */
public class UserInfoCache {
    private static final UserInfoCache instance = new UserInfoCache();
    /**
     * A ConcurrentHashMap, so saves and reads from different threads need no locking. It takes no
     * null keys or values, so saveUserInfo needs both an openid and a picture URL.
     */
    private final Map<String, String> pictures = new ConcurrentHashMap<String, String>();

    public static UserInfoCache getInstance() {
        return instance;
    }

    public void saveUserInfo(String openId, String nickName, String pictureMiddle) {
        // A later save for the same openid replaces the earlier URL.
        pictures.put(openId, pictureMiddle);
    }

    /** The saved picture url of this user, or null. */
    public String getCachedUserInfo(String openId) {
        return openId == null ? null : pictures.get(openId);
    }

    /** Shows the signed-in user's saved picture, fetched off the UI thread. */
    public void loadAvatar(final ImageView view) {
        final String url = getCachedUserInfo(UserApi.getInstance().getLoginRecord().open_id);
        // With no saved URL, or an empty one, there is nothing to load and the view keeps its
        // current image.
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream gives null when the bytes are not an image, and the view then
                    // shows no bitmap.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The bitmap is set through post because view changes must run on the view's
                    // UI thread, not on this download thread.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Logger.error("YSDK Avatar", url + ": " + e);
                }
            }
        }).start();
    }
}
