/*
 * Keeps one random id per install in private preferences. The first call makes a UUID without
 * dashes, 32 hex characters, and commits it; later calls read it back.
 */
package com.tencent.ysdk.module.stat;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ysdk.framework.FrameworkContext;

import java.util.UUID;

public class StatApi {

    /** A stable id of this install, made on first use. */
    public static synchronized String getQImei() {
        SharedPreferences prefs = FrameworkContext.getInstance().getApplicationContext()
                .getSharedPreferences("YSDK_STAT", Context.MODE_PRIVATE);
        String qimei = prefs.getString("qimei", null);
        if (qimei == null) {
            qimei = UUID.randomUUID().toString().replace("-", "");
            // Being synchronized stops two first calls from storing different ids.
            prefs.edit().putString("qimei", qimei).commit();
        }
        return qimei;
    }
}
