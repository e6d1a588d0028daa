/*
 * Runs the item detail screen against the ReplacementServer and checks that the screen sets up the
 * ads engine on its own and fills its native ad frame. setUp points the app at the server, seeds
 * the preferences a signed-in user would have, including get-host's ads_config, and starts the
 * application. The test then fetches a category page, opens one row as the list would, polls until
 * the native frame has a child, and taps slot 203 twice through the same engine.
 */
package com.dranemex.admobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme15Basic;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import server.ReplacementServer;

/** From the program: the item detail screen initializes the engine itself and fills its native frame. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailAdsTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        // The trailing slash is stripped, so a base URL that ends in a slash becomes the bare host
        // and port.
        System.setProperty("app.server", server.baseUrl().replaceAll("/$", ""));
        // Reuses the static reset of AdsEngineTest, so no engine left by an earlier test is picked
        // up.
        AdsEngineTest.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        AuthorisedPreference pref = new AuthorisedPreference(app);
        pref.setString("megobasekey", server.baseUrl());
        pref.setBoolean("megobase_status", true);
        pref.setMewardId("MW-ads-1");
        pref.setString("tokenkey", "TK-MW-ads-1");
        // What get-host left: its ads_config, stored as MegoAuthorizer stores it.
        pref.setString("ads_config", new JSONObject(AdsEngineTest.getHostAdsConfig(server)).toString());
        new MegoPublishConfig.Builder(app, "15").setThemeColor(pref.getThemeColor()).setAnimationId("2")
                .enableActionBarHome().setCurrencySymbol("$").setPriceShow("1").setCurrencyDecimal("2")
                .setStoreId("1").setStoreType("1").setFavourateEnable(true).build();
        MainApplication.appStyle = null;
        MainApplication.getInstance().onCreate(app);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void itemDetailInitializesTheEngineAndShowsNativeAndInterstitials() throws Exception {
        JsonObject page = post("me_base/MeBase/mebase/",
                "{\"action\":\"nextlevel\",\"type\":\"category\",\"id\":\"1\",\"boxid\":\"100\",\"storeid\":\"1\",\"page\":\"1\"}");
        ArrayList<MecomMainView> rows = new Gson().fromJson(page.get("data"), new TypeToken<ArrayList<MecomMainView>>() { }.getType());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MecomMainView row = rows.get(1);
        // LaunchActivity starts the detail screen from host; the started intent is taken back and
        // used to build the screen.
        ActivityResolver.LaunchActivity(host, row.getType(), row.id, row, rows, 1, false, "1", row.catId, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 10000;
        FrameLayout nativeFrame = null;
        // Polls for up to 10 s. Each pass advances the main looper by 50 ms and looks up the
        // native frame of the theme 15 fragment. It then sleeps 20 ms of real time, so work on
        // other threads, such as server replies, can land.
        while (System.currentTimeMillis() < end && (nativeFrame == null || nativeFrame.getChildCount() == 0)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof MegoBaseTheme15Basic && f.getView() != null) {
                    nativeFrame = f.getView().findViewById(R.id.ads_native_main);
                }
            }
            Thread.sleep(20);
        }
        // If the frame never appeared, nativeFrame is still null here and the test fails on this
        // call.
        assertTrue(nativeFrame.getChildAt(0) instanceof NativeExpressAdView);
        assertEquals(View.VISIBLE, nativeFrame.getVisibility());

        // The engine the screen initialized counts the taps of slot 203: the 2nd shows AdMob's
        // interstitial, and the tap leads on only when it closes.
        int[] done = {0};
        EngineHandler.getInstance(detail).callMediaAd("203", () -> done[0]++);
        EngineHandler.getInstance(detail).callMediaAd("203", () -> done[0]++);
        // The 1st tap is not a show tap, so its onDone runs inside callMediaAd; the 2nd shows
        // AdMob, and its onDone is still pending.
        assertEquals(1, done[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper idles, the deferred onDone has run.
        assertEquals(2, done[0]);
        assertEquals(1, EngineConstant.ADMOB_COUNT);
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        // The method is set explicitly here, unlike getHostAdsConfig, which relies on doOutput.
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
