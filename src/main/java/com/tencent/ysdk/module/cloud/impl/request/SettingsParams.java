/*
 * Plain holder for the values a cloud settings request sends: app and device identity, versions,
 * network, and the signed-in user's openid and platform.
 */
package com.tencent.ysdk.module.cloud.impl.request;

/**
 * The fields of a cloud settings request.
 */
public class SettingsParams {
    public String appId;
    public int scene;
    public String soMd5;
    public String channel;
    public String productModel;
    public String qimei;
    public String os;
    public String osVersion;
    public String sdkVersion;
    public String appVersionName;
    public int appVersionCode;
    public String apn;
    public String openId;
    public int platform;
    public String regChannel;
}
