/*
 * On create, this sets the global context and starts the analytics module. It then registers one
 * callback object as both the user and the Bugly listener. Next it initializes the SDK manager and
 * the framework context with this activity and pulls the cloud settings. Resume and pause reach
 * the SDK manager after the engine's own handling.
 */
package dxhy.galoshes.tower;

import android.os.Bundle;

import com.tencent.beacon.event.EventModule;
import com.tencent.open.utils.Global;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.module.cloud.impl.CloudSettingsManager;

import dxhy.galoshes.tower.ysdk.impl.YSDKCallback;
import dxhy.galoshes.tower.ysdk.impl.YSDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: wires the SDK callbacks and hands itself to the script bridge.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global.setContext(getApplicationContext());
        EventModule.start(getApplicationContext());
        YSDKCallback callback = new YSDKCallback();
        YSDKApi.setUserListener(callback);
        YSDKApi.setBuglyListener(callback);
        YSDKManager.initialize(this);
        FrameworkContext.getInstance().init(this);
        CloudSettingsManager.getInstance().pullCloudSettings(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YSDKManager.doResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YSDKManager.doPause();
    }
}
