package com.tencent.ysdk.framework.common;

/**
 * The account platforms a user signs in with, by their numeric value.
 */
public enum ePlatform {
    QQ(1), WX(2);

    private final int value;

    ePlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    /**
     * The platform with that value, or null for none.
     */
    public static ePlatform getEnum(int value) {
        // An unknown value such as 0 matches nothing, so callers must handle null.
        for (ePlatform platform : values()) {
            if (platform.value == value) {
                return platform;
            }
        }
        return null;
    }
}
