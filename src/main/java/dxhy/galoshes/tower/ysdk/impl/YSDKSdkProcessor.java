/*
 * Implements the processor interface on top of the YSDK API: login, login record query, logout,
 * recharge and the floating icon. Results go synchronously to the ISdkCallback stored by init, as
 * a numeric code plus JSON content (10 and 20 for login success and failure, 11 and 12 for init).
 * init must run first, because the other methods use the stored activity or callback. Payment
 * checks the stored login record first and, when it is not valid, reports a failed login instead.
 */
package dxhy.galoshes.tower.ysdk.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.ufunny.game.sdk.ActionType;
import cn.ufunny.game.sdk.ISdkCallback;
import cn.ufunny.game.sdk.ISdkProcessor;
import cn.ufunny.game.sdk.dto.PayProduct;
import cn.ufunny.game.sdk.dto.SdkConfig;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.icon.IconApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import dxhy.galoshes.tower.R;
import dxhy.galoshes.tower.ysdk.util.Util;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import org.json.JSONObject;

public class YSDKSdkProcessor implements ISdkProcessor {

    private static final String LOG_TAG = "YSDKSdkProcessor";

    /**
     * A JSON string literal for an empty string, so SdkCallback can embed it raw as the content
     * value.
     */
    private static final String EMPTY_CONTENT = "\"\"";

    private ISdkCallback sdkCallback;

    private Activity activity;


    public ISdkCallback getSdkCallback() {
        return sdkCallback;
    }

    public void setSdkCallback(ISdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public YSDKSdkProcessor() {
    }

    /**
     * Makes no SDK call. It stores the callback and the activity (context must be an Activity) and
     * reports TYPE_INIT success with code 11 at once. Code 12 is sent only if the toast or the
     * success callback throws.
     */
    @Override
    public void init(Context context, ISdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
        this.activity = (Activity) context;
        try {
            Util.toast(this.activity, "init sdk Success js callback");
            this.sdkCallback.onSuccess(ActionType.TYPE_INIT, 11, EMPTY_CONTENT);
        } catch (Exception e) {
            this.sdkCallback.onFailure(ActionType.TYPE_INIT, 12, EMPTY_CONTENT);
        }
    }

    @Override
    public void init(Context context, ISdkCallback sdkCallback, SdkConfig sdkConfig) {

    }

    @Override
    public void doSdkLogin() {

    }

    /**
     * Reads the last stored login record and reports it as TYPE_LOGINQUERY without starting a new
     * login.
     */
    public void doLoginQuery() {

        UserLoginRet ret = new UserLoginRet();
        //获取上一次记录的登陆信息
        YSDKApi.getLoginRecord(ret);

        notifyLoginResult(ret, true);
    }

    // JSON string literal (with quotes) that is safe to embed in the JS callback
    private static String quote(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * A flag of 0 counts as logged in; any other flag sends code 20 with empty content. On success
     * the record becomes a JSON object. platform and flag are written as quoted numbers, for
     * example "platform":"1", and the other fields go through quote, so a null open_id becomes
     * "null" and quotes in a nickname are escaped. isQuery picks TYPE_LOGINQUERY or TYPE_LOGIN.
     */
    public void notifyLoginResult(UserLoginRet ret, boolean isQuery) {
        if (ret.flag == 0) {
            int platform = ret.platform;
            String accessToken = ret.getAccessToken();
            String payToken = ret.getPayToken();
            String openid = ret.open_id;
            int flag = ret.flag;
            String msg = ret.msg;
            String pf = ret.pf;
            String pf_key = ret.pf_key;
            String nickname = ret.nick_name;


            String content = " {\"accessToken\":" + quote(accessToken) + ", \"payToken\":" + quote(payToken) + "," + "\"platform\":\"" + platform + "\"" + "," + "\"openid\":" + quote(openid) + "," + "\"flag\":\"" + flag + "\"" + "," + "\"msg\":" + quote(msg) + "," + "\"pf\":" + quote(pf) + "," + "\"pf_key\":" + quote(pf_key) + "," + "\"nickname\":" + quote(nickname) + "}";

            if (isQuery) {
                Util.toast(this.activity, "notifyLoginResult doLoginQuery Success js callback:" + ret.flag);
                this.sdkCallback.onSuccess(ActionType.TYPE_LOGINQUERY, 10, content);
            } else {
                Util.toast(this.activity, "notifyLoginResult doLogin Success js callback:" + ret.flag);
                this.sdkCallback.onSuccess(ActionType.TYPE_LOGIN, 10, content);
            }

        } else {
            if (isQuery) {
                Util.toast(this.activity, "notifyLoginResult doLoginQuery failed js callback:" + ret.flag);
                this.sdkCallback.onFailure(ActionType.TYPE_LOGINQUERY, 20, EMPTY_CONTENT);
            } else {
                Util.toast(this.activity, "notifyLoginResult doLogin failed js callback:" + ret.flag);
                this.sdkCallback.onFailure(ActionType.TYPE_LOGIN, 20, EMPTY_CONTENT);
            }
        }

    }

    /**
     * Only the exact, case-sensitive "QQ" selects QQ; any other value, including null, selects WX.
     * The login result is not reported from this method.
     */
    @Override
    public void doSdkLogin(String platform) {
        if ("QQ".equals(platform)) {
            YSDKApi.login(ePlatform.QQ);
        } else {
            YSDKApi.login(ePlatform.WX);
        }
    }

    public void logout() {
        YSDKApi.logout();
    }

    @Override
    public void doSdkPay(PayProduct payProduct) {


        // The login record and the PNG icon bytes are both prepared before the flag check, so the
        // icon is decoded even when the check fails.
        UserLoginRet ret = new UserLoginRet();
        //每次支付之前需要刷新票据，拿到最新的登录信息
        YSDKApi.getLoginRecord(ret);
        //获取当前应用的图标
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        //需要将图标转换成二进制数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appResData = baos.toByteArray();

        // A nonzero flag sends a failed TYPE_LOGIN through notifyLoginResult. Script then sees an
        // onLogin failure with code 20 instead of a payment result.
        if (ret.flag == 0) {


            Util.toast(activity, "success call recharge amount:" + payProduct.getAmount());
            // ysdkExt has the form serverId|productCode, for example 5|abc.
            String ysdkExt = payProduct.getUserInfo().getServerId() + "|" + payProduct.getProductCode();
            // Converts the amount to a plain decimal string: 6.0 becomes "6", 6.50 becomes "6.5",
            // and 100.0 becomes "100" rather than "1E+2", because toPlainString avoids exponent
            // form. The recharge result goes to a new YSDKCallback, which reaches this processor
            // through the static field set in YSDKManager.doSdkInit.
            String balance = BigDecimal.valueOf(payProduct.getAmount()).stripTrailingZeros().toPlainString();
            //购买游戏币
            YSDKApi.recharge("1", balance, false, appResData, ysdkExt, new YSDKCallback());
        } else {

            Util.toast(activity, "relogin:" + payProduct.getAmount());
            //重新登录
            notifyLoginResult(ret, false);
        }

    }

    @Override
    public void doShowSprite() {
        // Icon calls are posted to the UI thread because YSDKManager calls these methods directly,
        // from whatever thread invokes it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IconApi.getInstance().loadIcon();
            }
        });
    }

    @Override
    public void doDismissSprite() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IconApi.getInstance().hideIcon();
            }
        });
    }

    @Override
    public void doSdkExit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IconApi.getInstance().onDestroy(activity);
            }
        });
    }

    @Override
    public boolean doShowExitDialog() {
        // Always false, so YSDKManager.isShowExitDialog always reports that no exit dialog is
        // shown.
        return false;
    }

    @Override
    public void doResume() {
        // Runs on the caller's thread, unlike the icon calls above, and passes the activity set by
        // init.
        IconApi.getInstance().onResume(activity);
    }

    @Override
    public void doPause() {
        IconApi.getInstance().onPause(activity);
    }


}
