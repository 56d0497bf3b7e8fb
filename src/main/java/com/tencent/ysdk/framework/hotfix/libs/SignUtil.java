package com.tencent.ysdk.framework.hotfix.libs;

public class SignUtil {

    /** The file MD5 a patch's sign carries: its hex digits, in lower case. */
    public static String getMd5(String sign) {
        // Trimmed and lower-cased to compare with Md5Util's lower-case hex; null becomes "".
        return sign == null ? "" : sign.trim().toLowerCase();
    }
}
