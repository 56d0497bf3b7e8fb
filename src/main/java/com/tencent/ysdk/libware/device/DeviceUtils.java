package com.tencent.ysdk.libware.device;

import java.util.Locale;

public class DeviceUtils {

    /** A byte count for people, like 512B, 3.4KB, 12.0MB or 1.5GB. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Stops at GB, so five terabytes reads 5120.0GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps a dot for the decimal point; 1048575 bytes rounds to 1024.0KB.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
