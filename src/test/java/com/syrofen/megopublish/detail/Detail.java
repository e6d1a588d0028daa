package com.syrofen.megopublish.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.analytics.sdk.net.NetHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.watermark.WatermarkPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** Test helper of the catalogue detail: the server, what start-up stores, waiting, and reading the server back. */
final class Detail {

    static ReplacementServer server;

    private Detail() {
    }

    /**
     * Starts the server and stores what start-up stores (MeBase and analytics hosts, mewardid, token,
     * the SDK config); the statics of the SDK start as in a fresh process.
     */
    static Context start(String meward) throws Exception {
        // Frames come only as the clock moves: an endless animation (the pages' loading spinners)
        // would otherwise keep an idle main looper busy for ever.
        ShadowChoreographer.setPaused(true);
        server = ReplacementServer.start();
        System.setProperty("app.server", server.baseUrl().replaceAll("/$", ""));
        Context app = RuntimeEnvironment.getApplication();
        for (Class<?> c : new Class<?>[]{MegoAnalytics.class, NetHandler.class, WatermarkPref.class, AuthMewardUpdater.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field listener = MegoAnalytics.class.getDeclaredField("analyticsListener");
        listener.setAccessible(true);
        listener.set(null, null);
        AuthorisedPreference pref = new AuthorisedPreference(app);
        pref.setString("megobasekey", server.baseUrl());
        pref.setBoolean("megobase_status", true);
        pref.setString("megoanalyticskey", server.baseUrl());
        pref.setBoolean("megoanalytics_status", true);
        pref.setString("app_theme_color", "#1565C0");
        pref.setMewardId(meward);
        pref.setString("tokenkey", "TK-" + meward);
        MainApplication.appStyle = null;
        // The store a location choice sets (the app's own config says "NA", which turns the cart off).
        new MegoPublishConfig.Builder(app, "15").setThemeColor(pref.getThemeColor()).setAnimationId("2")
                .enableActionBarHome().setCurrencySymbol("$").setPriceShow("1").setCurrencyDecimal("2")
                .setStoreId("1").setStoreType("1").setFavourateEnable(true).build();
        return app;
    }

    static void stop() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("app.server");
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the activity that `from` started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper, its clock included, until the condition holds (10 s at most).
     */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
    }

    /** POSTs a body to the server and returns its JSON answer. */
    static JsonObject post(String path, String body) throws Exception {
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

    /** The rows of a box's first page, as the list reads them. */
    static ArrayList<MecomMainView> rows(String boxid) throws Exception {
        JsonObject page = post("me_base/MeBase/mebase/", "{\"action\":\"nextlevel\",\"type\":\"category\",\"id\":\"1\",\"boxid\":\""
                + boxid + "\",\"storeid\":\"1\",\"page\":\"1\"}");
        return new Gson().fromJson(page.get("data"), new TypeToken<ArrayList<MecomMainView>>() { }.getType());
    }

    /** The analytics events the server keeps for a mewardid. */
    static JsonArray events(String meward) throws Exception {
        return post("mego_analytics/MegoAnalytics/events", "{\"mewardid\":\"" + meward + "\"}").getAsJsonArray("events");
    }

    /** The ids of a mewardid's favourites, as the wish list reads them. */
    static JsonArray favourites(String meward) throws Exception {
        JsonObject list = post("me_base/MeBase/mebase/", "{\"action\":\"favourite\",\"type\":\"Getlist\",\"cubeid\":\"\",\"storeid\":\"1\",\"mewardid\":\""
                + meward + "\",\"tokenkey\":\"TK-" + meward + "\"}");
        JsonArray ids = new JsonArray();
        if (list.has("data")) {
            for (com.google.gson.JsonElement e : list.getAsJsonArray("data")) {
                ids.add(e.getAsJsonObject().get("id"));
            }
        }
        return ids;
    }
}
