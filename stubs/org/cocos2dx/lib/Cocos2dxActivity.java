package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity: there is no GL thread here, so GL tasks run on the UI
 * thread.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * Called on the UI thread, this runs the task at once, unlike the engine, which always queues
     * it for the GL thread.
     */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
