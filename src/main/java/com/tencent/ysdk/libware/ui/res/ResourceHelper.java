/*
 * Looks up resource ids by name and type in the application's own package.
 */
package com.tencent.ysdk.libware.ui.res;

import android.content.Context;

import com.tencent.ysdk.framework.FrameworkContext;

/**
 * Resource ids by name, in the app's package; 0 when there is none.
 */
public class ResourceHelper {

    /**
     * Only the app's package is searched, so the resources must be present in the app under these
     * names.
     */
    private static int getId(String name, String type) {
        Context context = FrameworkContext.getInstance().getApplicationContext();
        // getIdentifier gives 0 for a missing name, so callers must treat 0 as not found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static int getStringId(String name) {
        return getId(name, "string");
    }

    public static int getColorId(String name) {
        return getId(name, "color");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }
}
