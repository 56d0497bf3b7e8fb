package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in service's answer to a user info query.
 */
public interface UserRelationListener {
    void OnRelationNotify(UserRelationRet relationRet);
}
