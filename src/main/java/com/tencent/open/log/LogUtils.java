/*
 * Groups small static helpers used by the log package: a snapshot of a storage volume's size and
 * free space, a check and lookup for external storage, a SimpleDateFormat factory, and a bit-mask
 * test used for level filtering.
 */
package com.tencent.open.log;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.io.File;
import java.text.SimpleDateFormat;

public class LogUtils {
    public static class StorageStats {
        public StorageStats() {
            // references the hotfix marker class
            Class<Fix> hotfixClass = Fix.class;
        }

        public File getDirectory() {
            return directory;
        }

        private File directory;

        public void setDirectory(File directory) {
            this.directory = directory;
        }

        public long getTotalBytes() {
            return this.totalBytes;
        }

        public void setTotalBytes(long bytes) {
            this.totalBytes = bytes;
        }

        private long totalBytes;

        public long getAvailableBytes() {
            return this.availableBytes;
        }

        public void setAvailableBytes(long bytes) {
            this.availableBytes = bytes;
        }

        private long availableBytes;

        /**
         * Reads the volume holding dir through StatFs and multiplies block size by block counts.
         * The first operand is cast to long, so the product does not overflow int; 4096-byte
         * blocks times 1,000,000 blocks gives 4,096,000,000, which is past the int range.
         */
        public static StorageStats fromDirectory(File dir) {
            StorageStats stats = new StorageStats();
            stats.setDirectory(dir);
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            stats.setTotalBytes((long) statFs.getBlockSize() * statFs.getBlockCount());
            stats.setAvailableBytes((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
            return stats;
        }

        @Override
        public String toString() {
            return String.format("[%s : %d / %d]", getDirectory().getAbsolutePath(), getAvailableBytes(), getTotalBytes());
        }
    }

    public final static class StorageUtil {
        /**
         * Checks if the external storage is mounted, read-write or read-only
         */
        public static boolean isMounted() {
            // Read-only media also count as mounted, so a true result does not mean the volume is
            // writable.
            boolean mounted;
            String storageState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                mounted = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState)) {
                mounted = true;
            } else {
                mounted = false;
            }
            return mounted;
        }

        public static StorageStats getStats() {
            // Returns null when external storage is not mounted; otherwise returns stats for the
            // external storage root.
            return !isMounted() ? null : StorageStats.fromDirectory(Environment.getExternalStorageDirectory());
        }
    }

    /**
     * Creates SimpleDateFormat instances
     */
    public final static class DateFormats {
        @SuppressLint("SimpleDateFormat")
        public static SimpleDateFormat createDateFormat(String format) {
            return new SimpleDateFormat(format);
        }
    };

    public final static class FlagUtil {
        public static final boolean isFlagSet(int flags, int flag) {
            // True only when every bit of flag is present in flags: isFlagSet(6, 2) is true,
            // isFlagSet(6, 3) is false because bit 1 is missing, and a flag of 0 always passes.
            return flag == (flags & flag);
        }
    }
}
