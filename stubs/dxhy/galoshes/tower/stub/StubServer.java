package dxhy.galoshes.tower.stub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import com.tencent.ysdk.libware.encrypt.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A small replacement for the analytics collection server and the SDK's settings server, run
 * in-process on this machine at the address of the app's "beacon.collector" setting (the
 * "ysdk.server" setting names the same host and port).
 * The collector takes each upload, decodes it with the project's tagged binary input stream,
 * keeps and prints each event's name and params, and answers success.
 * The settings server answers /conf/get_ysdk_update_conf from a data file (stubs/settings.json
 * unless a test gives another): for the file's appid, ret 0, time and data with its sdk_conf and
 * patch_info, each patch item with the url this server serves its file at (/patch/NAME, from the
 * data file's folder) and a sign made from the file's MD5; for another appid, ret 1 and a msg.
 * It also serves the sign-in stand-in's profile pictures under /avatar/.
 */
public class StubServer {

    /** One event the collector received. */
    public static class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private static HttpServer server;
    private static String base;
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static volatile File settingsFile = new File("stubs/settings.json");

    /** Answers settings requests from this data file. */
    public static void useSettings(File dataFile) {
        settingsFile = dataFile;
    }

    /** The query parameters of each settings request, oldest first. */
    public static List<Map<String, String>> requests() {
        synchronized (requests) {
            return new ArrayList<Map<String, String>>(requests);
        }
    }

    /** Starts the server, once per process, at the address of the app's collector setting. */
    public static synchronized void start(Context context) throws Exception {
        if (server != null) {
            return;
        }
        Bundle settings = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
        URI uri = URI.create(settings.getString("beacon.collector"));
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), new CollectorHandler());
        server.createContext("/conf/get_ysdk_update_conf", new SettingsHandler());
        server.createContext("/patch/", new PatchHandler());
        server.createContext("/avatar/", new AvatarHandler());
        base = "http://" + uri.getHost() + ":" + uri.getPort();
        server.start();
    }

    public static List<Event> events() {
        synchronized (events) {
            return new ArrayList<Event>(events);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0;) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static class SettingsHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> query = new HashMap<String, String>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
            requests.add(query);
            try {
                JSONObject settings = new JSONObject(new String(Files.readAllBytes(settingsFile.toPath()), "UTF-8"));
                JSONObject reply = new JSONObject();
                reply.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                if (!settings.getString("appid").equals(query.get("appid"))) {
                    reply.put("ret", 1).put("msg", "unknown appid " + query.get("appid"));
                } else {
                    JSONArray patches = settings.getJSONArray("patch_info");
                    for (int i = 0; i < patches.length(); i++) {
                        JSONObject item = patches.getJSONObject(i);
                        String name = item.getString("file_name");
                        item.put("url", base + "/patch/" + name);
                        item.put("sign", Md5Util.getFileMd5(new File(settingsFile.getParentFile(), name)));
                    }
                    JSONObject data = new JSONObject();
                    data.put("sdk_conf", settings.getJSONObject("sdk_conf"));
                    data.put("patch_info", patches);
                    reply.put("ret", 0).put("msg", "success").put("data", data);
                }
                answer(exchange, 200, reply.toString().getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                answer(exchange, 500, String.valueOf(e).getBytes());
            }
        }
    }

    private static class PatchHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String name = exchange.getRequestURI().getPath().substring("/patch/".length());
            File file = new File(settingsFile.getParentFile(), new File(name).getName());
            if (file.isFile()) {
                answer(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        }
    }

    /** The sign-in service's profile pictures: one placeholder, stubs/avatar.png, for everyone. */
    private static class AvatarHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            answer(exchange, 200, Files.readAllBytes(new File("stubs/avatar.png").toPath()));
        }
    }

    private static class CollectorHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                com.tencent.beacon.e.JceInputStream in = new com.tencent.beacon.e.JceInputStream(readAll(exchange.getRequestBody()));
                List names = (List) in.read(new ArrayList(Collections.singletonList("")), 0, true);
                in.read(new ArrayList(Collections.singletonList(0L)), 1, true);
                List params = (List) in.read(new ArrayList(Collections.singletonList(
                        new HashMap(Collections.singletonMap("", "")))), 2, true);
                for (int i = 0; i < names.size(); i++) {
                    Event event = new Event((String) names.get(i), (Map<String, String>) params.get(i));
                    System.out.println("collector: " + event);
                    events.add(event);
                }
                answer(exchange, 200, "ok".getBytes());
            } catch (RuntimeException e) {
                answer(exchange, 400, String.valueOf(e).getBytes());
            }
        }
    }
}
