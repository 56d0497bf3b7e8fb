package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in service's listener of its own modules.
 */
public interface UserInnerLoginListener {
    void onInnerLogin(UserLoginRet loginRet);
}
