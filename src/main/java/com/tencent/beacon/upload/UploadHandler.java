/*
 * Reads the collector URL once in the constructor; upload then queues each package on one
 * background thread, so packages are posted one at a time in call order. Each run POSTs the
 * package bytes and reports the outcome to the package's onSent.
 */
package com.tencent.beacon.upload;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.beacon.event.EventQueue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts upload packages to the collector named by the app's "beacon.collector" meta-data, off the
 * UI thread, and tells each package whether it went through.
 */
public final class UploadHandler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String collectorUrl;

    public UploadHandler(Context context) {
        String url = null;
        // A missing key gives null; any exception, such as one from a missing meta-data bundle, is
        // logged and also leaves collectorUrl null.
        try {
            url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("beacon.collector");
        } catch (Exception e) {
            com.tencent.beacon.d.BeaconLog.error(e);
        }
        collectorUrl = url;
    }

    public void upload(final EventQueue.Upload request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    // A null collectorUrl makes new URL throw, which the catch turns into a
                    // not-sent report.
                    HttpURLConnection connection = (HttpURLConnection) new URL(collectorUrl).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    OutputStream out = connection.getOutputStream();
                    out.write(request.getData());
                    out.close();
                    // Only HTTP 200 counts as sent; any other status, other 2xx codes included,
                    // reports failure.
                    sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    connection.disconnect();
                } catch (Exception e) {
                    com.tencent.beacon.d.BeaconLog.error(e);
                }
                // onSent runs on the upload thread whether or not the post succeeded.
                request.onSent(sent);
            }
        });
    }
}
