package com.talriza.shell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** The replacement server for the shell tests, and the wait for Volley's replies on the main looper. */
final class ShellServer {

    private ShellServer() {
    }

    static ReplacementServer start() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        String base = server.baseUrl();
        System.setProperty("app.server", base.substring(0, base.length() - 1));
        return server;
    }

    static void stop(ReplacementServer server) {
        System.clearProperty("app.server");
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }

    /** POSTs a JSON body to the server and returns its JSON answer. */
    static JsonObject post(ReplacementServer server, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
