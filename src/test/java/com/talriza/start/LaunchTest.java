/*
 * Tests ChocoSplash's launch path against the replacement server: authorization, the stored ids
 * and settings, what happens without a network, and the version report. Start.server gives each
 * test a fresh server and resets library singletons; the preferences are read on the application
 * context, which is where the activities write them. Several tests change server.data() before
 * launching to shape the server's replies, then check the activity ChocoSplash started, its toasts
 * and the stored preferences.
 */
package com.talriza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.talriza.ChocoSplash;
import com.talriza.NoInternet;
import com.talriza.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Launch and authorization, no network, version report: from ChocoSplash against the server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private ReplacementServer server;
    private AuthorisedPreference pref;

    @Before
    public void setUp() throws Exception {
        server = Start.server();
        // Built on the application context so it reads the same stored values the activities
        // write.
        pref = new AuthorisedPreference(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Start.stop(server);
    }

    @Test
    public void launchAuthorizesThenOpensSplashAndASecondLaunchUsesTheStoredIds() throws Exception {
        ChocoSplash splash = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        Intent next = Start.started(splash);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The dynamic link is built from the app.server property, which Start.server sets to the
        // base URL without its trailing slash, plus the get-host path.
        assertEquals(System.getProperty("app.server") + "/host_manager/HostName/GetHostName", pref.getString("dynamic_link"));
        assertEquals(server.baseUrl(), pref.getString("megobasekey"));
        // The ids the server issues carry the prefixes "MW-" and "TK-".
        assertTrue(pref.getMewardId().startsWith("MW-"));
        assertTrue(pref.getTokenKey().startsWith("TK-"));
        assertEquals("#1B5E20", pref.getThemeColor());

        String meward = pref.getMewardId();
        // With the first app entry removed from the server's data, a second launch can only rely
        // on the ids it has already stored.
        server.data().getAsJsonArray("apps").remove(0);
        ChocoSplash again = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        // Read without waiting: on an authorized install the next activity starts during setup.
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(meward, pref.getMewardId());
    }

    /** A get-host reply without a force-update object still authorizes the install. */
    @Test
    public void aGetHostReplyWithoutForceUpdateStillAuthorizes() throws Exception {
        // The get-host reply then has no force-update object.
        server.data().getAsJsonObject("start").remove("force_update");
        ChocoSplash splash = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        assertEquals(SplashActivity.class.getName(), Start.started(splash).getComponent().getClassName());
        assertTrue(pref.getMewardId().startsWith("MW-"));
    }

    /** The authorization reports a mobile network by its generation. */
    @Test
    public void mobileNetworksAreReportedByGeneration() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is of mobile type; its generation is read from the TelephonyManager
        // network type set below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // LTE reports "4g"; UMTS and HSPAP both report "3g".
        assertEquals("4g", AuthUtility.getConnectionType(app));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
        assertEquals("3g", AuthUtility.getConnectionType(app));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPAP);
        assertEquals("3g", AuthUtility.getConnectionType(app));
    }

    @Test
    public void anAppTheServerDoesNotKnowEndsInUnableToAuthenticate() throws Exception {
        // The server's record no longer matches the app's key, so it rejects the authorization.
        server.data().getAsJsonArray("apps").get(0).getAsJsonObject().addProperty("secretkey", "another-secret");
        ChocoSplash splash = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        // The rejection arrives asynchronously, so the test waits for the activity to finish.
        Start.until(splash::isFinishing);
        assertEquals("Unable to Authenticate", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // No meward id is stored after a rejection.
        assertEquals("", pref.getMewardId());
    }

    @Test
    public void withoutANetworkTheNoInternetScreenShowsUntilTheAppWasConfigured() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored later in the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ChocoSplash splash = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        // An install that was never configured goes straight to NoInternet while offline, during
        // setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NoInternet.class.getName(), next.getComponent().getClassName());
        Activity noInternet = Start.open(next);
        assertTrue(Screens.texts(noInternet).contains("No internet connection"));

        shadowOf(cm).setActiveNetworkInfo(online);
        // An online launch is followed through to SplashActivity's own next intent, which
        // configures the app.
        Start.started(Start.open(Start.started(Robolectric.buildActivity(ChocoSplash.class).setup().get())));
        shadowOf(cm).setActiveNetworkInfo(null);
        ChocoSplash offline = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        // Once configured, an offline launch goes to SplashActivity instead of NoInternet.
        assertEquals(SplashActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void anInstallWhoseStoredVersionDiffersReportsTheInstalledVersion() throws Exception {
        Robolectric.buildActivity(ChocoSplash.class).setup();
        // The first launch authorizes; the test waits until the meward id is stored.
        Start.until(() -> pref.isMewardExist());
        // As stored by an install of version code 5 named 0.9; this one is 1 and 1.0.
        pref.setString("user_appversion", "5#0.9");
        ChocoSplash again = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        // The report reaches the server asynchronously, so the test polls the server's data until
        // it appears.
        Start.until(() -> server.data().getAsJsonObject("start").has("version_reports"));
        JsonObject report = server.data().getAsJsonObject("start").getAsJsonArray("version_reports").get(0).getAsJsonObject();
        assertEquals("1.0", report.get("user_appversion").getAsString());
        assertEquals(pref.getMewardId(), report.get("mewardid").getAsString());
        // After the report, the stored value is updated to the installed version.
        Start.until(() -> "1#1.0".equals(pref.getString("user_appversion")));
    }
}
