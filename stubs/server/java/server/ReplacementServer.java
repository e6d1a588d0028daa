package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ContentHandler;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the app's servers: a small HTTP server on 127.0.0.1 at a free port. Every answer is
 * computed from the request and the data file stubs/server/data.json. Each area registers its
 * routes (a path, or a path and the request's "action") in its own class.
 */
public final class ReplacementServer {

    /** Answers one request: the path, the JSON body ({} when there is none) and the query string. */
    public interface Route {
        JsonElement answer(String path, JsonObject body, String query);
    }

    /** Thrown by a route to refuse a request: the answer gets this HTTP status and {"msg": message}. */
    public static final class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final String DATA_FILE = "stubs/server/data.json";

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();

    private ReplacementServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        BaseApi.register(this);
        ShellApi.register(this);
        CatalogueApi.register(this);
        DetailApi.register(this);
        PushApi.register(this);
    }

    /** Starts a server on the data file. */
    public static ReplacementServer start() throws IOException {
        androidContent();
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        ReplacementServer server = new ReplacementServer(data);
        server.http.start();
        return server;
    }

    /**
     * Makes URL.getContent() answer the reply's InputStream for every type, as Android does (the JVM's
     * own handlers turn images into image sources). The factory can be set once per JVM; this class is
     * loaded again in each Robolectric sandbox, so a later call finds it set and leaves it.
     */
    private static void androidContent() {
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier start in this JVM
        }
    }

    /** This server's root, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A URL of the data made absolute: a relative one is put under baseUrl(). */
    public String absolute(String url) {
        return url == null || url.startsWith("http") ? url : baseUrl() + url;
    }

    public JsonObject data() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    /** Routes a path (without leading slash or trailing slash), or a path and an action. */
    public void route(String path, String action, Route route) {
        routes.put(key(path, action), route);
    }

    private static String key(String path, String action) {
        String p = path.replaceAll("^/+|/+$", "");
        return action == null ? p : p + "#" + action;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        byte[] raw = readAll(exchange.getRequestBody());
        if (raw.length > 0) {
            JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        String action = body.has("action") ? body.get("action").getAsString() : null;
        Route route = action == null ? null : routes.get(key(path, action));
        if (route == null) {
            route = routes.get(key(path, null));
        }
        if (route == null && (path.endsWith(".png") || path.endsWith(".jpg"))) {
            send(exchange, 200, "image/png", Images.placeholder(path));
            return;
        }
        if (route == null) {
            send(exchange, 404, "application/json", "{\"msg\":\"no such call\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement answer;
        try {
            answer = route.answer(path, body, exchange.getRequestURI().getQuery());
        } catch (Refusal e) {
            JsonObject refusal = new JsonObject();
            refusal.addProperty("msg", e.getMessage());
            send(exchange, e.status, "application/json", new Gson().toJson(refusal).getBytes(StandardCharsets.UTF_8));
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", "{\"msg\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
