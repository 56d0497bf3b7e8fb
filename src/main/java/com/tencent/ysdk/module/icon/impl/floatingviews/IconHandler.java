/*
 * Delivers the delayed fade and slide requests of FloatingIconView on the framework looper. what 1
 * calls fadeToHalf and what -1 calls slideToEdge; other codes are ignored.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

class IconHandler extends Handler {
    final FloatingIconView owner;

    IconHandler(FloatingIconView view, Looper looper) {
        super(looper);
        owner = view;
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.fadeToHalf();
                return;
            case -1:
                owner.slideToEdge();
                return;
        }
    }
}
