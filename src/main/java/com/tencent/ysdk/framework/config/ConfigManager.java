/*
 * Holds cloud settings as text by key, in one shared map that parseConfig fills from the sdk_conf
 * JSON object and that Config reads through getValue. setUserInfo records the user's platform and
 * openid next to them.
 */
package com.tencent.ysdk.framework.config;

import com.tencent.ysdk.libware.file.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings pulled from the cloud, for the signed-in user.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private final Map<String, String> values = new ConcurrentHashMap<String, String>();
    private int platform;
    private String openId;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void setUserInfo(int platform, String openId) {
        this.platform = platform;
        this.openId = openId;
    }

    /** Stores each key and value of the sdk_conf JSON object. */
    public void parseConfig(String sdkConf) {
        try {
            JSONObject json = new JSONObject(sdkConf);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                // Each call adds to the map: a key seen again takes its new value, and keys absent
                // from this sdk_conf keep their old ones.
                values.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            // On bad JSON, any keys stored before the error stay in the map.
            Logger.error("YSDK Config", "bad sdk_conf: " + e.getMessage());
        }
    }

    String getValue(String key) {
        return values.get(key);
    }
}
