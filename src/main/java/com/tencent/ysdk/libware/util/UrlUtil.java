package com.tencent.ysdk.libware.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtil {

    /** s encoded as UTF-8 for a URL; "" for null. */
    public static String encode(String s) {
        try {
            // Form encoding: a space becomes "+", not "%20".
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** url with one more query parameter, such as "uniq_id=7". */
    public static String appendParam(String url, String param) {
        // param is added as given, so its value must already be encoded.
        return url + (url.contains("?") ? "&" : "?") + param;
    }
}
