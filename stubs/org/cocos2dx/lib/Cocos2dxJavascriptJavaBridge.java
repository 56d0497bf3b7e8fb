package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's script bridge: there is no script engine, so each script is logged
 * under the tag "Cocos2dxJavascriptJavaBridge".
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String js) {
        Log.i("Cocos2dxJavascriptJavaBridge", js);
    }
}
