package dxhy.galoshes.tower.stub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small replacement for the analytics collection server, run in-process on this machine at the
 * address the app's "beacon.collector" setting names. It takes each upload, decodes it with the
 * project's tagged binary input stream, keeps and prints each event's name and params, and
 * answers success.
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
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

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

    private static class CollectorHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                com.tencent.beacon.e.a in = new com.tencent.beacon.e.a(readAll(exchange.getRequestBody()));
                List names = (List) in.a(new ArrayList(Collections.singletonList("")), 0, true);
                in.a(new ArrayList(Collections.singletonList(0L)), 1, true);
                List params = (List) in.a(new ArrayList(Collections.singletonList(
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
