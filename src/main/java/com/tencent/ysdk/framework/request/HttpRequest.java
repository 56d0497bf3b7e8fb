package com.tencent.ysdk.framework.request;

import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.encrypt.Md5Util;
import com.tencent.ysdk.libware.util.SafeJSONObject;
import com.tencent.ysdk.libware.util.UrlUtil;

/**
 * A GET request to the SDK server, whose address is the app's "ysdk.server" setting.
 */
public abstract class HttpRequest {
    private final String path;

    protected HttpRequest(String path) {
        this.path = path;
    }

    protected String getBaseUrl() {
        // path is appended as is, with no separator added.
        return FrameworkContext.getInstance().getMetaData("ysdk.server") + path;
    }

    /** A timestamp and the MD5 of the app id, openid and timestamp, as query parameters. */
    protected String getSignParams(ePlatform platform, String openId) {
        // Seconds since the epoch, not milliseconds.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String appId = FrameworkContext.getInstance().getAppId();
        // A null openId signs as "", so the digest then covers only the app id and timestamp.
        String sig = Md5Util.getMd5(appId + (openId == null ? "" : openId) + timestamp);
        // Starts with "&", so it goes after a query that already has a "?".
        return "&timestamp=" + timestamp + "&sig=" + UrlUtil.encode(sig);
    }

    protected abstract String buildUrl();

    protected abstract void onSuccess(int ret, SafeJSONObject json);

    protected abstract void onFailure(int ret, String msg);
}
