/*
 * Queues downloads on one worker thread, so files are fetched one after another in the order they
 * were added. Each task streams the URL into filePath, overwriting any file already there, then
 * checks the file's MD5 against the expected value.
 */
package com.tencent.ysdk.libware.download;

import com.tencent.ysdk.libware.encrypt.Md5Util;
import com.tencent.ysdk.libware.file.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files off the UI thread, one at a time, keeping each only when its MD5 matches.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void addTask(final URL url, final String filePath, final String md5) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                // Both streams close even when the copy fails partway.
                try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) > 0;) {
                        out.write(chunk, 0, n);
                    }
                } catch (Exception e) {
                    Logger.error("YSDK Download", url + ": " + e);
                }
                // This check runs after a failed download too, so a partial or older file at
                // filePath stays only if its hash equals md5. The expected md5 must be lower-case
                // hex, the form Md5Util produces.
                if (!Md5Util.getFileMd5(file).equals(md5)) {
                    Logger.info("YSDK Download", "md5 mismatch, removed " + filePath);
                    file.delete();
                }
            }
        });
    }
}
