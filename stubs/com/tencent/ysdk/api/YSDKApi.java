package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in for the sign-in and billing service. Sign-in goes to the UserApi stand-in. recharge
 * never takes money: it refuses a coin count that is not a whole number, and otherwise answers
 * that the payment was cancelled, unless a test has called setPaymentsSucceed(true).
 */
public class YSDKApi {

    private static volatile boolean paymentsSucceed = false;

    private static BuglyListener buglyListener;

    public static void setUserListener(UserListener listener) {
        UserApi.getInstance().setUserListener(listener);
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    /** For tests only. */
    public static void setPaymentsSucceed(boolean succeed) {
        paymentsSucceed = succeed;
    }

    public static void login(ePlatform platform) {
        UserApi.getInstance().login(platform);
    }

    public static void logout() {
        UserApi.getInstance().logout();
    }

    public static void getLoginRecord(UserLoginRet out) {
        UserApi.getInstance().copyTo(out);
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
            final String ysdkExt, final PayListener listener) {
        final PayRet ret = new PayRet();
        if (!saveValue.matches("\\d+")) {
            // the service counts game coins in whole numbers and refuses anything else
            ret.ret = 1;
            ret.flag = -1;
        } else if (paymentsSucceed) {
            ret.payState = 0;
            ret.ysdkExtInfo = ysdkExt;
        } else {
            ret.payState = 1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }
}
