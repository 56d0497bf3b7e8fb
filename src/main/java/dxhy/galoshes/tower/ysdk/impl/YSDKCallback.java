/*
 * Receives YSDK payment, login and crash notifications and reports each payment or login outcome
 * to the game through the SDK callback of the shared static processor. Payment results become
 * status codes: 30 for success, with a JSON body holding the ext info; 31 for cancel; 32 for an
 * error or an unmatched case; 34 for an unknown result or an expired login. Login results are read
 * back from the stored login record. Flag 0 is handed to the processor, while any other flag or an
 * exception reports failure code 20. The static processor must be set before a payment
 * notification arrives, because its activity is read before the null check.
 */
package dxhy.galoshes.tower.ysdk.impl;

import cn.ufunny.game.sdk.ActionType;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import dxhy.galoshes.tower.ysdk.util.Util;

public class YSDKCallback implements UserListener, BuglyListener, PayListener {
    /**
     * Shared by every instance and set from outside this class; every report back to the game goes
     * through its SDK callback.
     */
    public static YSDKSdkProcessor ysdkSdkProcessor;
    private static final String LOG_TAG = "YSDKCallback";

    /**
     * A JSON empty string, two quote characters, sent as the content when a result carries no
     * data.
     */
    private static final String EMPTY_CONTENT = "\"\"";

    /**
     * A ret of 0 lets payState choose the code; otherwise flag chooses it. Example: ret 0 and
     * payState 0 with ext info abc yield code 30 and content {"ysdkExt":"abc"}. A nonzero ret with
     * flag 4001 yields 31 and the empty content.
     */
    @Override
    public void OnPayNotify(PayRet ret) {
        Util.toast(ysdkSdkProcessor.getActivity(), "充值回调 OnPayNotify");
        String desc = "";
        // Kept for any payState or flag that no case below matches, along with an empty desc.
        int statusCode = 32;
        String content = EMPTY_CONTENT;
        if (ret.ret == 0) {
            switch (ret.payState) {
                case -1: {
                    statusCode = 34;
                    desc = "用户支付结果未知，建议查询余额：" + ret.toString();
                    break;
                }
                case 1: {
                    statusCode = 31;
                    desc = "用户取消支付";
                    break;
                }
                case 0: {
                    statusCode = 30;
                    desc = ret.ysdkExtInfo;
                    content = "{\"ysdkExt\":\"" + ret.ysdkExtInfo + "\"}";
                    break;
                }
                case 2: {
                    statusCode = 32;
                    desc = "支付异常" + ret.toString();
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (ret.flag) {
                case 3100:
                    desc = "请重新登陆：" + ret.toString();
                    statusCode = 34;
                    break;
                case 4001:
                    statusCode = 31;
                    desc = "取消支付";
                    break;
                case -1:
                    statusCode = 32;
                    desc = "支付错误";
                    break;
                case 4002:
                    statusCode = 32;
                    desc = "支付失败";
                    break;
                default:
                    break;
            }
        }

        if (ysdkSdkProcessor != null) {
            Util.toast(ysdkSdkProcessor.getActivity(), desc);
            // Every payment outcome, including cancel and failure, goes through onSuccess, so only
            // the status code tells them apart.
            ysdkSdkProcessor.getSdkCallback().onSuccess(ActionType.TYPE_PAY,
                    statusCode, content);
        }
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        return null;  // no extra crash data to save
    }

    @Override
    public String OnCrashExtMessageNotify() {
        return null;  // no extra crash message to save
    }

    /**
     * Passes a successful login record on, and does nothing when no processor is set.
     */
    private void letLogin(UserLoginRet ret) {
        if (ysdkSdkProcessor != null) {
            ysdkSdkProcessor.notifyLoginResult(ret, false);
        }
    }

    /**
     * Reports login failure with code 20 and the empty content, and does nothing when no processor
     * is set.
     */
    private void letLogOut() {

        if (ysdkSdkProcessor != null) {
            ysdkSdkProcessor
                    .getSdkCallback()
                    .onFailure(ActionType.TYPE_LOGIN,
                            20,
                            EMPTY_CONTENT);
        }
    }

    /**
     * The argument is ignored; the login record is fetched again and its flag decides the result.
     */
    @Override
    public void OnLoginNotify(UserLoginRet loginRet) {
        try {
            UserLoginRet ret = new UserLoginRet();
            YSDKApi.getLoginRecord(ret);
            if (ret.flag == 0) {
                Util.toast(ysdkSdkProcessor.getActivity(),
                        "login success:" + ret.flag);
            } else {
                Util.toast(ysdkSdkProcessor.getActivity(),
                        "login failed:" + ret.flag);
            }
            // Set after the toasts whatever the flag is. An exception thrown earlier leaves it
            // unchanged.
            YSDKManager.isLoginCallback = true;

            // Every nonzero flag ends in the same failure report; the cases differ only in the
            // message they log.
            switch (ret.flag) {
                case 0: // 登录成功
                    letLogin(ret);
                    break;
                case 1001: // QQ登录 - 用户取消授权
                    Util.log(LOG_TAG, "用户取消授权，请重试");
                    letLogOut();
                    break;
                case 1002: // QQ登录 - 失败
                    Util.log(LOG_TAG, "QQ登录失败，请重试");
                    letLogOut();
                    break;
                case 1003: // QQ登录 - 异常
                    Util.log(LOG_TAG, "QQ登录异常，请重试");
                    letLogOut();
                    break;
                case 1004: // 手机未安装手Q
                    Util.log(LOG_TAG, "手机未安装手Q，请安装后重试");
                    letLogOut();
                    break;
                case 1005: // 手机手Q版本太低
                    Util.log(LOG_TAG, "手机手Q版本太低，请升级后重试");
                    letLogOut();
                    break;
                case 2000: // 手机未安装微信
                    Util.log(LOG_TAG, "手机未安装微信，请安装后重试");
                    letLogOut();
                    break;
                case 2001: // 手机微信版本太低
                    Util.log(LOG_TAG, "手机微信版本太低，请升级后重试");
                    letLogOut();
                    break;
                case 2002: // 微信登录 - 用户取消授权
                    Util.log(LOG_TAG, "用户取消授权，请重试");
                    letLogOut();
                    break;
                case 2003: // 微信登录 - 用户拒绝授权
                    Util.log(LOG_TAG, "用户拒绝了授权，请重试");
                    letLogOut();
                    break;
                case 2004: // 微信登录 - 失败
                    Util.log(LOG_TAG, "微信登录失败，请重试");
                    letLogOut();
                    break;
                case 3100: // 您尚未登录或者之前的登录已过期，请重试
                    Util.log(LOG_TAG, "您尚未登录或者之前的登录已过期，请重试");
                    letLogOut();
                    break;
                case 3101:
                    Util.log(LOG_TAG, "您的账号没有进行实名认证，请实名认证后重试");
                    letLogOut();
                    break;

                default:
                    letLogOut();
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as one from a missing processor while toasting, is also reported
            // as a login failure.
            letLogOut();
        }
    }

    /**
     * Relation and wakeup notifications are accepted and ignored.
     */
    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {

    }

    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {
    }

}
