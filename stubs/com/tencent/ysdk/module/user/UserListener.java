package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in service's listener of the game.
 */
public interface UserListener extends UserRelationListener {
    void OnLoginNotify(UserLoginRet loginRet);

    void OnWakeupNotify(WakeupRet wakeupRet);
}
