package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in service's user profile.
 */
public class PersonInfo {
    public String openId = "";
    public String nickName = "";
    public String pictureMiddle = "";
}
