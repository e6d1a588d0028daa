/*
 * Tests the start-up path against the replacement server: from ChocoSplash through
 * SplashActivity's fetches to MainActivity's home cards and the screens their links open. Each
 * test gets a fresh server and reset library singletons from Start.server. bootstrap follows the
 * launcher to SplashActivity and returns the intent SplashActivity starts; the tests open intents
 * with Start.open and use Start.until to run the looper until the expected text or view appears.
 * tap scrolls a list to a position, waits for its view holder, clicks it and returns the intent
 * the host starts next.
 */
package com.talriza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dranemex.admobad.EngineConstant;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.homepage.HouzzFragment;
import com.talriza.ChocoSplash;
import com.talriza.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;

/** Bootstrap and home page: SplashActivity's fetches, then the home cards and their deep links. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The list screen's loading dialog animates without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Start.server also clears the library singletons a new process would not have, so no
        // state carries over from an earlier test.
        server = Start.server();
    }

    @After
    public void tearDown() {
        Start.stop(server);
    }

    /** Launches the app and runs SplashActivity; returns what it started. */
    private Intent bootstrap() throws Exception {
        // The launcher's first started activity is opened and must be SplashActivity.
        Intent splash = Start.started(Robolectric.buildActivity(ChocoSplash.class).setup().get());
        Activity splashActivity = Start.open(splash);
        assertEquals(SplashActivity.class, splashActivity.getClass());
        Intent next = Start.started(splashActivity);
        // SplashActivity is expected to finish itself once it has started the next screen.
        assertTrue(splashActivity.isFinishing());
        return next;
    }

    @Test
    public void splashFetchesTheConfigAndTheHomePageThenMainShowsTheHomeCards() throws Exception {
        Intent main = bootstrap();
        assertEquals("com.talriza.MainActivity", main.getComponent().getClassName());
        MeSharedPrefMegoBase prefs = new MeSharedPrefMegoBase(RuntimeEnvironment.getApplication());
        // SplashActivity has stored the fetched configuration, whose text includes a menu title,
        // and the home page, which includes the "detail:1015:home" deep link.
        assertTrue(prefs.isMebaseConfigured());
        assertTrue(prefs.getUserObject1().contains("Premier League Goals"));
        assertTrue(prefs.getHomePageRequest().contains("detail:1015:home"));
        Activity home = Start.open(main);
        // Waiting on a card's title shows that the home list has been drawn from the stored home
        // page.
        Start.until(() -> Screens.texts(home).contains("Madrid v Barcelona"));
        // MainActivity starts the ads engine: the first list shows its banner, the second tap of slot 202 an interstitial.
        RecyclerView cards = (RecyclerView) home.findViewById(mig.mebase.handler.R.id.recyclermainview);
        // The card at position 5 opens a list screen whose banner holder must contain an AdView as
        // its first child.
        Activity list = Start.open(tap(home, cards, 5));
        assertTrue(((ViewGroup) list.findViewById(com.syrofen.megopublish.R.id.ads_banner)).getChildAt(0) instanceof AdView);
        // The four networks' counters are summed, so the assertion holds whichever network serves
        // the interstitial.
        int shown = EngineConstant.ADMOB_COUNT + EngineConstant.APPBRAIN_COUNT + EngineConstant.MOPUB_COUNT + EngineConstant.VUNGLE_COUNT;
        // The intent this second tap starts is not opened; only the counter change is checked.
        tap(home, cards, 5);
        assertEquals(shown + 1, EngineConstant.ADMOB_COUNT + EngineConstant.APPBRAIN_COUNT + EngineConstant.MOPUB_COUNT + EngineConstant.VUNGLE_COUNT);
    }

    @Test
    public void offlineAfterTheLauncherTheBundledConfigOpensMainActivity() throws Exception {
        // The launcher runs online, so authorization completes; the network is removed only before
        // SplashActivity opens.
        Intent splash = Start.started(Robolectric.buildActivity(ChocoSplash.class).setup().get());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent main = Start.started(Start.open(splash));
        assertEquals("com.talriza.MainActivity", main.getComponent().getClassName());
        // Without a network, SplashActivity falls back to the configuration the app bundles, whose
        // text includes "Contact/links".
        assertTrue(new MeSharedPrefMegoBase(RuntimeEnvironment.getApplication()).getUserObject1().contains("Contact/links"));
        Activity home = Start.open(main);
        shadowOf(home).clickMenuItem(android.R.id.home);
        Start.until(() -> Screens.texts(home).contains("Contact"));
    }

    @Test
    public void theHomeCardsDrawAndEachKindOfLinkOpensItsScreen() throws Exception {
        // A thumbnail that links to the pages screen with page 500.
        JsonObject thumbPages = new JsonObject();
        thumbPages.addProperty("link", "pages");
        thumbPages.addProperty("page", "500");
        // Indexes count from 0: the fourth card of the fourth home section is replaced. The change
        // is made before bootstrap, so the fetched home page already holds it.
        server.data().getAsJsonObject("start").getAsJsonArray("home").get(3).getAsJsonObject().getAsJsonArray("cards").set(3, thumbPages);
        bootstrap();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HouzzFragment()).commitNow();
        RecyclerView list = (RecyclerView) host.findViewById(mig.mebase.handler.R.id.recyclermainview);
        // The adapter is set only after the home data arrives, so the test waits for it.
        Start.until(() -> list.getAdapter() != null);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        // Banner carousel, two large, icons, thumbnails, three small (the fourth is out of its dates), text.
        assertEquals(Arrays.asList(2, 1, 1, 5, 4, 3, 3, 3, 6), types);

        // With the types above, position 1 is a large card, 2 the second large one, 5 and 7 small
        // cards.
        assertEquals("com.syrofen.megopublish.view.ItemDetailActivity", tap(host, list, 1).getComponent().getClassName());
        assertEquals("com.syrofen.megopublish.view.AppRootDetail", tap(host, list, 2).getComponent().getClassName());
        Intent goals = tap(host, list, 5);
        assertEquals("com.syrofen.megopublish.view.AppMainActitivty", goals.getComponent().getClassName());
        Intent events = tap(host, list, 7);
        assertEquals("engage.mego.com.pageslibrary.PagesLibraryActivity", events.getComponent().getClassName());
        // The text is read from the host's own screen after the tap.
        assertTrue(Screens.texts(host).contains("Cup Nights"));
        // Thumbnails route through the three-argument callDeeplink (MegoBaseController.getpagebuilder).
        list.scrollToPosition(4);
        Start.until(() -> list.findViewHolderForAdapterPosition(4) != null);
        // Position 4 is the thumbnails row; its own inner list holds the thumbnails.
        RecyclerView thumbs = (RecyclerView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(mig.mebase.handler.R.id.recyclerzomato_icons);
        // Index 3 is the card replaced at the start of the test.
        Intent pages = tap(host, thumbs, 3);
        assertEquals("engage.mego.com.pageslibrary.PagesLibraryActivity", pages.getComponent().getClassName());
        // pageType "pages" and boxId "500" are joined into one string to check both.
        assertEquals("pages500", pages.getStringExtra("pageType") + pages.getStringExtra("boxId"));
        // The tap's analytics event keeps the install's meward id as the user id.
        Field userId = FirebaseAnalytics.class.getDeclaredField("userId");
        userId.setAccessible(true);
        assertEquals(new AuthorisedPreference(host).getMewardId(), userId.get(FirebaseAnalytics.getInstance(host)));
    }

    private static Intent tap(Activity host, RecyclerView list, int position) throws Exception {
        // A holder exists only for a position that has been laid out, so the list is scrolled
        // first and the test waits for it.
        list.scrollToPosition(position);
        Start.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The next intent the host starts, waited for by Start.started.
        return Start.started(host);
    }
}
