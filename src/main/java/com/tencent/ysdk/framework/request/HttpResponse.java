package com.tencent.ysdk.framework.request;

import com.tencent.ysdk.libware.util.SafeJSONObject;

/**
 * A server reply: ret 0 is success; flag and msg tell what went wrong otherwise.
 */
public abstract class HttpResponse {
    public int ret = -1;
    public int flag = -1;
    public String msg = "";

    public void parseSuccess(int ret, SafeJSONObject json) {
        this.ret = ret;
        parseCommon(json);
        parseBody(json);
    }

    public void parseFailure(int ret, String msg) {
        this.ret = ret;
        // With no reply body, the failure code stands in for flag as well.
        this.flag = ret;
        this.msg = msg;
    }

    /** Reads ret, flag (ret when absent) and msg. */
    protected void parseCommon(SafeJSONObject json) {
        // A reply's own ret overrides the one passed in; it must be read before flag, which
        // defaults to it.
        ret = json.optInt("ret", ret);
        flag = json.optInt("flag", ret);
        // msg becomes "" when the reply has none.
        msg = json.optString("msg");
    }

    public abstract void parseBody(SafeJSONObject json);
}
