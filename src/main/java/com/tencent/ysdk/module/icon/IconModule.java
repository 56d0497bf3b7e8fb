/*
 * The calls the icon module answers: showing and hiding the icon, following the activity's
 * lifecycle, pop-ups by scene, and its version.
 */
package com.tencent.ysdk.module.icon;

import com.tencent.ysdk.module.Module;

/**
 * The floating icon module behind IconApi.
 */
public interface IconModule extends Module {
    void loadIcon();

    void onResume();

    void onPause();

    void onDestroy();

    void showPopView(int scene);

    String getIconVersion();

    void hideIcon();
}
