package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in service's login record; flag 0 is signed in, 3100 not signed in.
 */
public class UserLoginRet {
    public int ret;
    public int flag = 3100;
    public String msg = "";
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    public String nick_name = "";
    public String access_token = "";
    public String pay_token = "";
    public String reg_channel = "";

    public String getAccessToken() {
        return access_token;
    }

    public String getPayToken() {
        return pay_token;
    }

    public String getRegChannel() {
        return reg_channel;
    }
}
