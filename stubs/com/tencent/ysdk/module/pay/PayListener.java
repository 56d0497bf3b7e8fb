package com.tencent.ysdk.module.pay;

/**
 * Stand-in for the billing service's listener.
 */
public interface PayListener {
    void OnPayNotify(PayRet ret);
}
