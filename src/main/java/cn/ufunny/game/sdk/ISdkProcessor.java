/*
 * Declares what a channel SDK offers the script bridge: start-up with a callback and optional
 * config, login, payment, the floating sprite, exit, the exit dialog and pause and resume.
 */
package cn.ufunny.game.sdk;

import android.content.Context;

import cn.ufunny.game.sdk.dto.PayProduct;
import cn.ufunny.game.sdk.dto.SdkConfig;

/**
 * One channel SDK behind the script bridge.
 */
public interface ISdkProcessor {
    void init(Context context, ISdkCallback sdkCallback);

    void init(Context context, ISdkCallback sdkCallback, SdkConfig sdkConfig);

    void doSdkLogin();

    void doSdkLogin(String platform);

    void doSdkPay(PayProduct payProduct);

    void doShowSprite();

    void doDismissSprite();

    void doSdkExit();

    boolean doShowExitDialog();

    void doResume();

    void doPause();
}
