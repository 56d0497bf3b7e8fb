package com.tencent.ysdk.framework.hotfix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the cloud patch list. type 1 and 3 fetch the file, 2 removes it.
 */
public class PatchItem {
    public String fileName;
    public int type;
    public String url;
    public String sign;

    public PatchItem(JSONObject json) throws JSONException {
        // file_name and type are required and throw when missing; url and sign read as "" when
        // absent.
        fileName = json.getString("file_name");
        type = json.getInt("type");
        url = json.optString("url");
        sign = json.optString("sign");
    }
}
