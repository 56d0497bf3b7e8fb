package com.tencent.ysdk.framework.config;

public class Config {

    /** The cloud setting as a number, or the default when it is absent or not a number. */
    public static int readConfig(String key, int defaultValue) {
        try {
            return Integer.parseInt(ConfigManager.getInstance().getValue(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
