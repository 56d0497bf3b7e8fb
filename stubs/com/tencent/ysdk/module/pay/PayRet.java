package com.tencent.ysdk.module.pay;

/**
 * Stand-in for the billing service's answer: ret 0 means the call went through and payState
 * tells the outcome (0 paid, 1 cancelled); otherwise flag gives the error.
 */
public class PayRet {
    public int ret;
    public int flag;
    public int payState;
    public String ysdkExtInfo = "";

    @Override
    public String toString() {
        return "ret=" + ret + " flag=" + flag + " payState=" + payState + " ysdkExtInfo=" + ysdkExtInfo;
    }
}
