package com.tencent.ysdk.framework.config;

public class Config {

    /** The cloud setting as a number, or the default when it is absent or not a number. */
    public static int readConfig(String key, int defaultValue) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so an absent key
            // also falls back, as does "1.5".
            return Integer.parseInt(ConfigManager.getInstance().getValue(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The cloud setting as text, or the default when it is absent. */
    public static String readConfig(String key, String defaultValue) {
        String value = ConfigManager.getInstance().getValue(key);
        return value == null ? defaultValue : value;
    }
}
