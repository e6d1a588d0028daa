/*
 * Drives the ads engine with the ReplacementServer's ads_config and checks which provider each tap
 * of a slot shows. Each test resets the engine's statics, fetches the config through the get-host
 * endpoint, stores it in preferences and calls initEngine. tap wraps callMediaAd: it records
 * whether onDone ran before the main looper idled, then finds the provider whose show counter
 * moved, so a shown ad must hold back onDone until the looper runs. The tests cover the weighted
 * rotation, unknown and video slots, offline failures, and banner and native frames with every
 * configuration switched off.
 */
package com.dranemex.admobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrofen.megoauth.AuthorisedPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** The ads engine, initialized from the server's ads_config as the code initializes it. */
@RunWith(RobolectricTestRunner.class)
public class AdsEngineTest {

    private ReplacementServer server;
    private Activity activity;
    /**
     * Counts the onDone callbacks seen across all taps of a test; tap compares it before and after
     * to prove each tap completes exactly once.
     */
    private int done;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        freshProcess();
    }

    /** The engine's state lives in statics for the process; each test starts as a new process. */
    static void freshProcess() throws Exception {
        EngineHandler.engineHandler = null;
        reset(EngineUtillity.class, "engineUtillity", null);
        reset(AdmobAds.class, "admobAds", null);
        reset(AdmobAds.class, "mInterstitialAd", null);
        reset(AdmobAds.class, "first", false);
        // The provider turns and show counters are statics too; zeroing them lets each test expect
        // the same rotation from its start.
        EngineConstant.ADMOB = EngineConstant.MOPUB = EngineConstant.VUNGLE = EngineConstant.APPBRAIN = 0;
        EngineConstant.ADMOB_COUNT = EngineConstant.MOPUB_COUNT = EngineConstant.VUNGLE_COUNT = EngineConstant.APPBRAIN_COUNT = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes a private static field through reflection; the null target works because the field is
     * static.
     */
    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stores the get-host reply's ads_config as MegoAuthorizer does, then initializes the engine. */
    private EngineHandler initEngine(String adsConfig) throws Exception {
        new AuthorisedPreference(activity).setString("ads_config", new JSONObject(adsConfig).toString());
        EngineHandler handler = EngineHandler.getInstance(activity);
        handler.initEngine("unit");
        return handler;
    }

    private String serverAdsConfig() throws Exception {
        return getHostAdsConfig(server);
    }

    /** The ads_config of the server's get-host reply to the app's ids. */
    static String getHostAdsConfig(ReplacementServer server) throws Exception {
        JsonObject app = server.data().getAsJsonArray("apps").get(0).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("os", "Android");
        body.addProperty("appId", app.get("appid").getAsString());
        body.addProperty("secretKey", app.get("secretkey").getAsString());
        body.addProperty("devId", app.get("devid").getAsString());
        body.addProperty("user_appversion", "1.0");
        // Writing a body on an HttpURLConnection with doOutput set sends the request as POST by
        // default.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "host_manager/HostName/GetHostName").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Returns only the ads_config member, re-serialized as JSON text, not the whole reply.
            return new JsonParser().parse(in).getAsJsonObject().get("ads_config").toString();
        }
    }

    /** Taps a slot; returns the provider whose count the ad moved on, or "" when no ad ran. */
    private String tap(EngineHandler handler, String slot) {
        int[] before = counts();
        int doneBefore = done;
        handler.callMediaAd(slot, () -> done++);
        // If callMediaAd ran onDone synchronously, done has already moved and waited is false;
        // only a deferred onDone leaves it true.
        boolean waited = done == doneBefore;
        // Runs the work posted to the main looper, so a deferred onDone fires before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("every tap of " + slot + " reaches onDone once", doneBefore + 1, done);
        int[] after = counts();
        String[] names = {"admob", "appbrain", "mopub", "vungle"};
        for (int i = 0; i < names.length; i++) {
            // names follows the order of counts(), so index i maps a moved counter to its
            // provider; only the first changed counter is reported.
            if (after[i] != before[i]) {
                assertTrue("an ad's onDone comes after it closes", waited);
                return names[i];
            }
        }
        return "";
    }

    private static int[] counts() {
        return new int[]{EngineConstant.ADMOB_COUNT, EngineConstant.APPBRAIN_COUNT, EngineConstant.MOPUB_COUNT,
                EngineConstant.VUNGLE_COUNT};
    }

    @Test
    public void everyNthTapShowsAnInterstitialRotatingByWeightAndPriority() throws Exception {
        // The extra showads entries go into the server's data before serverAdsConfig fetches it,
        // so they appear in the config the engine reads.
        server.data().getAsJsonObject("ads_config").getAsJsonArray("showads")
                .add(new JsonParser().parse("{\"type\":\"205\",\"addtype\":\"video\",\"position\":[1]}"));
        // Slot 206 is listed twice; its first entry (an interstitial on every 2nd tap) counts.
        server.data().getAsJsonObject("ads_config").getAsJsonArray("showads")
                .add(new JsonParser().parse("{\"type\":\"206\",\"addtype\":\"Interstitial\",\"position\":[2]}"));
        server.data().getAsJsonObject("ads_config").getAsJsonArray("showads")
                .add(new JsonParser().parse("{\"type\":\"206\",\"addtype\":\"video\",\"position\":[1]}"));
        EngineHandler handler = initEngine(serverAdsConfig());
        // Slot 201 shows on every 3rd tap; admob (weight 2, priority 1), appbrain, mopub, vungle.
        List<String> seen = new ArrayList<>();
        // There are six shows in 18 taps. Taps 3 and 6 give AdMob twice for its weight of 2, then
        // AppBrain, MoPub and Vungle show once each, and tap 18 starts the cycle again with AdMob.
        for (int i = 0; i < 18; i++) {
            seen.add(tap(handler, "201"));
        }
        assertEquals("[, , admob, , , admob, , , appbrain, , , mopub, , , vungle, , , admob]", seen.toString());
        // Slot 300 (every 2nd tap) goes on with the same rotation; a slot the config lacks shows none.
        assertEquals("", tap(handler, "300"));
        // Slot 300 keeps its own tap count from zero, but the provider rotation is shared, so its
        // first ad, on its 2nd tap, is AdMob's second turn.
        assertEquals("admob", tap(handler, "300"));
        assertEquals("", tap(handler, "999"));
        // A video slot shows nothing and leads on at once.
        assertEquals("", tap(handler, "205"));
        // Slot 300 goes on counting from its last ad, so this tap is an odd one and the next shows
        // the following provider, AppBrain.
        assertEquals("", tap(handler, "300"));
        assertEquals("appbrain", tap(handler, "300"));
        assertEquals("", tap(handler, "206"));
        // Slot 206 shows on every 2nd tap, as its first entry says; its 2nd tap takes MoPub, the
        // turn after AppBrain.
        assertEquals("mopub", tap(handler, "206"));
    }

    @Test
    public void aFailedRequestStillLeadsOnAndMovesTheRotation() throws Exception {
        EngineHandler handler = initEngine(serverAdsConfig());
        // Slot 204 shows only on its 4th tap in the served config.
        assertEquals("", tap(handler, "204"));
        assertEquals("", tap(handler, "204"));
        assertEquals("", tap(handler, "204"));
        assertEquals("admob", tap(handler, "204"));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the ad requests fail, yet each even tap of slot 202 still moves
        // the counter of the provider whose turn it is.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (String provider : new String[]{"admob", "appbrain", "mopub", "vungle"}) {
            assertEquals("", tap(handler, "202"));
            assertEquals(provider, tap(handler, "202"));
        }
        // Back online, AdMob's next turn has nothing preloaded: it loads and shows.
        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals("", tap(handler, "202"));
        assertEquals("admob", tap(handler, "202"));
    }

    @Test
    public void bannerAndNativeFramesHoldTheirAdsWhenOnAndHideWhenOff() throws Exception {
        EngineHandler handler = initEngine(serverAdsConfig());
        FrameLayout[] frames = showBannerAndNative(handler);
        assertTrue(frames[0].getChildAt(0) instanceof AdView);
        assertTrue(frames[1].getChildAt(0) instanceof NativeExpressAdView);
        assertEquals(View.VISIBLE, frames[0].getVisibility());
        assertEquals(View.VISIBLE, frames[1].getVisibility());

        // The statics are cleared again so the engine is built anew from the edited config.
        freshProcess();
        JsonObject config = new JsonParser().parse(serverAdsConfig()).getAsJsonObject();
        for (JsonElement entry : config.getAsJsonArray("configuration")) {
            // Turning status off on every configuration entry switches off each ad format the
            // config lists.
            entry.getAsJsonObject().addProperty("status", false);
        }
        frames = showBannerAndNative(initEngine(config.toString()));
        assertEquals(View.GONE, frames[0].getVisibility());
        assertEquals(View.GONE, frames[1].getVisibility());
        assertEquals(0, frames[0].getChildCount() + frames[1].getChildCount());
        // With interstitials off, a slot's every tap leads on at once.
        assertEquals("", tap(EngineHandler.getInstance(activity), "300"));
        assertEquals("", tap(EngineHandler.getInstance(activity), "300"));
    }

    private FrameLayout[] showBannerAndNative(EngineHandler handler) {
        FrameLayout banner = new FrameLayout(activity);
        FrameLayout nativeFrame = new FrameLayout(activity);
        handler.callBannerAd(banner);
        handler.makeNativeAdExoress(nativeFrame, 320, 150, 5);
        // Lets ad views added through posted main-looper work reach the frames before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return new FrameLayout[]{banner, nativeFrame};
    }
}
