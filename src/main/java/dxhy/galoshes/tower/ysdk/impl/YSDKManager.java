/*
 * Bridges game script calls to a pluggable SDK processor and sends the processor's results back
 * into the Cocos2d-x JavaScript runtime. initialize stores the activity, and doSdkInit creates the
 * processor and one shared SdkCallback. The login, query, logout and pay methods then post work to
 * the UI thread, where the processor calls the SDK. Results come back through SdkCallback, which
 * builds a JavaScript call and evaluates it on the GL thread. All state is static, so initialize
 * and then doSdkInit must run before the other methods, most of which use the activity and
 * processor without a null check.
 */
package dxhy.galoshes.tower.ysdk.impl;

import android.app.Activity;
import android.util.Log;

import cn.ufunny.game.sdk.ActionType;
import cn.ufunny.game.sdk.ISdkCallback;
import cn.ufunny.game.sdk.ISdkProcessor;
import cn.ufunny.game.sdk.dto.PayProduct;
import cn.ufunny.game.sdk.dto.UserInfo;

import dxhy.galoshes.tower.ysdk.util.Util;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class YSDKManager {

    /**
     * Set by initialize and read by every method that posts to the UI thread. SdkCallback casts it
     * to Cocos2dxActivity, so it must be one for results to reach JavaScript.
     */
    private static Activity mActivity;

    /**
     * Created once by doSdkInit through reflection and shared by all static methods; only doResume
     * and doPause tolerate it being null.
     */
    private static ISdkProcessor sdkProcessor;

    private static ISdkCallback sdkCallback;

    /**
     * Cleared on the UI thread before each login request; no shown code reads it.
     */
    public static boolean isLoginCallback = false;

    public final static void initialize(Activity activity) {
        mActivity = activity;
    }

    /**
     * Loads the processor class by name only on the first call and shares the instance with
     * YSDKCallback through its static field. Because of the cast, className must name
     * YSDKSdkProcessor or a subclass. The returned flag covers only creating and casting the
     * processor: init runs later on the UI thread and its outcome arrives through SdkCallback. Any
     * exception here, such as an unknown class or a failed cast, is logged and makes the result
     * false.
     */
    public static boolean doSdkInit(final String className) {
        System.out.println("doSdkLogin " + className);
        boolean result = true;
        try {
            if (sdkProcessor == null) {
                sdkProcessor = (ISdkProcessor) Class.forName(className).newInstance();
                YSDKCallback.ysdkSdkProcessor = (YSDKSdkProcessor) sdkProcessor;
            }

            if (sdkCallback == null) {
                sdkCallback = new SdkCallback();
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    sdkProcessor.init(mActivity, sdkCallback);

                }
            });

        } catch (Exception e) {
            result = false;
            Log.e("doSdkInit", e.getMessage(), e);
        }
        return result;
    }

    public static boolean doSdkInit(String className, String partner, String seller, String RSA_private, String RSA_public, String notifyUrl) {
        return true;
    }

    public static void doSdkLogin() {

    }

    /**
     * The platform string passes through unchanged; YSDKSdkProcessor treats "QQ" as QQ and any
     * other value as WX.
     */
    public static void doSdkLogin(final String platform) {
        System.out.println("doSdkLogin");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                isLoginCallback = false;
                sdkProcessor.doSdkLogin(platform);
            }
        });

    }

    public static void doLoginQuery() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.toast(mActivity, "start doLoginQuery Success js callback");
                // doLoginQuery and logout are called through the YSDKSdkProcessor type, so the
                // processor created by doSdkInit must be that class.
                YSDKSdkProcessor ysdkSdkProcessor = (YSDKSdkProcessor) sdkProcessor;
                ysdkSdkProcessor.doLoginQuery();
            }
        });
    }

    public static void logout() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.toast(mActivity, "start logout Success ");
                YSDKSdkProcessor ysdkSdkProcessor = (YSDKSdkProcessor) sdkProcessor;
                ysdkSdkProcessor.logout();
            }
        });
    }

    /**
     * Parses the request on the calling thread and posts to the UI thread only after all six
     * fields are read. Every field is required: a missing or mistyped one throws JSONException,
     * which is logged, and no payment starts. For example,
     * {"serverId":5,"gamerId":1001,"productCode":"abc","count":1,"amount":6.0,"channel":"qq"}
     * yields a PayProduct for product abc, count 1 and amount 6.0, with user info for server 5 and
     * gamer 1001.
     */
    public static void doSdkPay(final String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            final int serverId = json.getInt("serverId");
            final long gamerId = json.getLong("gamerId");
            final String productCode = json.getString("productCode");
            final int count = json.getInt("count");
            final double amount = json.getDouble("amount");
            final String channel = json.getString("channel");

            final PayProduct payProduct = new PayProduct();

            UserInfo userInfo = new UserInfo();
            userInfo.setChannel(channel);
            userInfo.setGamerId(gamerId);
            userInfo.setServerId(serverId);
            // The app name is fixed here rather than taken from the request.
            userInfo.setAppName("tower");
            payProduct.setUserInfo(userInfo);

            payProduct.setProductCode(productCode);
            payProduct.setCount(count);
            payProduct.setAmount(amount);

            System.out.println("gamerId " + gamerId);
            System.out.println("productCode " + productCode);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.toast(mActivity, jsonStr);
                    sdkProcessor.doSdkPay(payProduct);
                }
            });

        } catch (JSONException e) {
            Log.e("doSdkPay", e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * 显示小图标
     */
    public static void doShowSprite() {
        sdkProcessor.doShowSprite();
    }

    public static void doDismissSprite() {
        sdkProcessor.doDismissSprite();
    }

    public static void doSdkExit() {
        sdkProcessor.doSdkExit();
    }

    public static boolean isShowExitDialog() {
        return sdkProcessor.doShowExitDialog();
    }

    /**
     * Null-checked, unlike the methods above, so lifecycle calls that arrive before doSdkInit are
     * ignored.
     */
    public static void doResume() {
        if (sdkProcessor != null) {
            sdkProcessor.doResume();
        }
    }

    public static void doPause() {
        if (sdkProcessor != null) {
            sdkProcessor.doPause();
        }
    }

    /**
     * Turns processor results into JavaScript calls. onSuccess and onFailure build the same call,
     * so script tells them apart only by the code, for example 11 for init success and 12 for init
     * failure from YSDKSdkProcessor.
     */
    static class SdkCallback implements ISdkCallback {

        private SdkCallback() {
        }

        @Override
        public void onSuccess(final int type, final int code, final String content) {
            Cocos2dxActivity cocos2dx = (Cocos2dxActivity) mActivity;
            // Evaluated on the GL thread, where the Cocos2d-x JavaScript engine runs, because the
            // processor reports from the UI thread or whichever thread calls it.
            cocos2dx.runOnGLThread(new Runnable() {

                @Override
                public void run() {

                    // content is inserted raw, so it must already be a JSON value. For example,
                    // type T, code 11 and content "\"\"" give {"type":T, "code":11, "content":
                    // ""}.
                    String ct = String.format(Locale.US,
                            "{\"type\":%d, \"code\":%d, \"content\": %s}", type, code, content);
                    String str = null;
                    // Pay results go to the pay manager's callback, and login query and init
                    // results go to the user manager's callback. Every other type, including
                    // TYPE_LOGIN, goes to onLogin.
                    if (ActionType.TYPE_PAY == type) {
                        str = "uf.sdk.pay.NativeAppBaoPayManager.callback(" + ct + ");";
                    } else if (ActionType.TYPE_LOGINQUERY == type || ActionType.TYPE_INIT == type) {
                        str = "uf.sdk.user.NativeAppBaoUserManager.callback(" + ct + ");";
                    } else {
                        str = "uf.sdk.user.NativeAppBaoUserManager.onLogin(" + ct + ");";
                    }
                    System.out.println(str);
                    Cocos2dxJavascriptJavaBridge.evalString(str);
                }
            });

        }

        @Override
        public void onFailure(final int type, final int code, final String content) {
            Cocos2dxActivity cocos2dx = (Cocos2dxActivity) mActivity;
            cocos2dx.runOnGLThread(new Runnable() {

                @Override
                public void run() {

                    // Uses the same format and routing as onSuccess; only the code the processor
                    // passes differs.
                    String ct = String.format(Locale.US,
                            "{\"type\":%d, \"code\":%d, \"content\": %s}", type, code, content);
                    String str = null;
                    if (ActionType.TYPE_PAY == type) {
                        str = "uf.sdk.pay.NativeAppBaoPayManager.callback(" + ct + ");";
                    } else if (ActionType.TYPE_LOGINQUERY == type || ActionType.TYPE_INIT == type) {
                        str = "uf.sdk.user.NativeAppBaoUserManager.callback(" + ct + ");";
                    } else {
                        str = "uf.sdk.user.NativeAppBaoUserManager.onLogin(" + ct + ");";
                    }
                    System.out.println(str);
                    Cocos2dxJavascriptJavaBridge.evalString(str);
                }
            });
        }

    }

}
