package com.tencent.open.utils;

import android.content.Context;

import java.io.File;

/**
 * The application Context, handed over by the start.
 */
public class Global {
    private static Context context;

    public static void setContext(Context applicationContext) {
        // Held for the life of the process, so pass the application Context.
        context = applicationContext;
    }

    public static File getFilesDir() {
        // Null until setContext is called.
        return context == null ? null : context.getFilesDir();
    }

    /** Empty until the start hands over the Context. */
    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }
}
