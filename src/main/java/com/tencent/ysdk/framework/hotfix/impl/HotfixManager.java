package com.tencent.ysdk.framework.hotfix.impl;

import android.content.Context;

import com.tencent.ysdk.framework.FrameworkContext;

import java.io.File;

/**
 * Where patches live: the jar and native library patch files in the app's files directory, and
 * the patch list last pulled from the cloud.
 */
public class HotfixManager {
    private static final HotfixManager instance = new HotfixManager();

    public static HotfixManager getInstance() {
        return instance;
    }

    public static String getSdkVersion() {
        return "1.3.1";
    }

    /**
     * The app's private files directory; each patch file has one fixed name, so a new file written
     * there replaces the old.
     */
    private File filesDir() {
        return FrameworkContext.getInstance().getApplicationContext().getFilesDir();
    }

    public String getJarPatchPath() {
        return new File(filesDir(), "ysdk_patch.jar").getPath();
    }

    public String getSoPatchPath() {
        return new File(filesDir(), "libYSDK_patch.so").getPath();
    }

    /** The patch list PatchManager saved, or null. */
    public String getLocalPatchConfig() {
        // Preferences file YSDK_PATCH, key YSDK_PATCH_ITEM; null until something is stored there.
        return FrameworkContext.getInstance().getApplicationContext()
                .getSharedPreferences("YSDK_PATCH", Context.MODE_PRIVATE).getString("YSDK_PATCH_ITEM", null);
    }
}
