/*
 * Thin helpers that show a short toast in the given context or write a debug-level logcat line
 * under a tag.
 */
package dxhy.galoshes.tower.ysdk.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Util {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
