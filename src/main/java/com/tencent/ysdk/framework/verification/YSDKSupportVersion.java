package com.tencent.ysdk.framework.verification;

import java.lang.annotation.Documented;

/**
 * The SDK version an API or field first appeared in.
 */
@Documented
public @interface YSDKSupportVersion {
    String value();
}
