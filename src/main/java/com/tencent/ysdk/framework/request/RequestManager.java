/*
 * Runs each HttpRequest on one shared worker thread, in the order the requests were added. It
 * opens the URL the request builds, reads the body as UTF-8 and parses it as JSON, then calls
 * onSuccess or onFailure. The callbacks run on that worker thread, so a request that touches views
 * must move that work to the UI thread itself.
 */
package com.tencent.ysdk.framework.request;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.SafeJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests off the UI thread: a JSON reply goes to onSuccess with its ret; a network or HTTP
 * failure, or a reply that is not JSON, to onFailure.
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();
    /**
     * There is one thread, so a slow request holds up every request queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static RequestManager getInstance() {
        return instance;
    }

    public void addRequest(final HttpRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.buildUrl()).openConnection();
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        // For a non-200 status, the status code itself is the ret passed to
                        // onFailure: a 404 gives 404 with "http 404".
                        request.onFailure(code, "http " + code);
                        return;
                    }
                    body = read(connection.getInputStream());
                } catch (Exception e) {
                    Logger.error("YSDK Request", e.toString());
                    // -1 marks a connection or read error.
                    request.onFailure(-1, e.toString());
                    return;
                }
                SafeJSONObject json;
                try {
                    json = new SafeJSONObject(new JSONObject(body));
                } catch (JSONException e) {
                    // -2 marks a body that is not a JSON object.
                    request.onFailure(-2, "bad reply: " + e.getMessage());
                    return;
                }
                // A reply without ret reaches onSuccess with -1, so onSuccess must check ret
                // rather than assume success.
                request.onSuccess(json.optInt("ret", -1), json);
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(chunk)) > 0;) {
            out.write(chunk, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
