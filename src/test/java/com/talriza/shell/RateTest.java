/*
 * Tests cover when the rate prompt shows, using the review config the server returns, and what
 * RateUsOld does with high and low ratings. setUp resets the static MeHelpSharedPref, clears its
 * "MeHelp" preferences and marks the app as installed today, so visit counts start from zero on
 * day one. serverConfig() fetches and stores the config the way FetchRatingService does and parses
 * it back. visit() goes through isShow with that stored config, while visit(config) runs
 * PromptsRateUtility directly on an edited copy. installedDaysAgo moves the install time to a
 * later day of the schedule.
 */
package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.talriza.rateus.FetchRatingService;
import com.talriza.rateus.MeHelpSharedPref;
import com.talriza.rateus.PromptsRateUtility;
import com.talriza.rateus.RatingReview;
import com.talriza.shop.RateUsOld;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** The rate prompt's rules over the server's review config, and RateUsOld's high and low ratings. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ShellServer.start();
        app = RuntimeEnvironment.getApplication();
        freshCounts();
        installedDaysAgo(0);
    }

    /** MeHelpSharedPref keeps the first Context for the process: start on fresh prefs. */
    private void freshCounts() throws Exception {
        Field single = MeHelpSharedPref.class.getDeclaredField("meRegSharedPref");
        single.setAccessible(true);
        single.set(null, null);
        // commit writes synchronously, so the cleared counts are in place before the first visit.
        app.getSharedPreferences("MeHelp", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        ShellServer.stop(server);
    }

    private void installedDaysAgo(int days) {
        // The extra minute puts the install just past a whole-day boundary: for 2 days the time is
        // now minus 172,800,000 minus 60,000 ms, so it is not left on an edge.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * DAY - 60000;
    }

    /** FetchRatingService stores the server's review config; it is read back as isShow reads it. */
    private RatingReview serverConfig() throws Exception {
        AuthorisedPreference auth = new AuthorisedPreference(app);
        auth.setMewardId("mw-test");
        auth.setTokenKey("tk-test");
        final MeHelpSharedPref pref = MeHelpSharedPref.getInstance(app);
        FetchRatingService.fetchConfig(app);
        // The stored value reads "NA" until the fetch saves the server's config, so the wait ends
        // when real JSON is there.
        ShellServer.idleUntil(() -> !pref.getUserObject("review_config").equals("NA"));
        return new Gson().fromJson(pref.getUserObject("review_config"), RatingReview.class);
    }

    private boolean visit(RatingReview config) {
        // The edited config is passed in directly, so these edits never touch the stored copy that
        // isShow reads.
        return new PromptsRateUtility(app, config).showHelpDesk();
    }

    private boolean visit() {
        return FetchRatingService.isShow(app);
    }

    @Test
    public void promptShowsOnTheConfiguredVisitsOfTheConfiguredDays() throws Exception {
        serverConfig();
        // Day 1 counts ["2","5"]: the 2nd visit only, among the first three.
        assertFalse(visit());
        // Only the second visit matches the day-one counts.
        assertTrue(visit());
        assertFalse(visit());
        // Day 2 is not configured; on day 3 the count starts again and its 1st visit shows.
        installedDaysAgo(1);
        assertFalse(visit());
        installedDaysAgo(2);
        assertTrue(visit());
        // The stored enter count pairs the schedule day with the visit number on that day: "3#1"
        // is day 3, first visit.
        assertEquals("3#1", MeHelpSharedPref.getInstance(app).getEnter_count());
    }

    @Test
    public void limitsHoldThePromptBack() throws Exception {
        RatingReview config = serverConfig();
        // Counts 1 and 2 make both following visits match, so only the limit can stop the second.
        config.limit_status = 1;
        config.prompt_occurence.get(0).counts = new String[]{"1", "2"};
        // At most one prompt per cycle of limit_days: the 2nd visit is refused though its count matches.
        config.dont_show_status = 1;
        // The second visit comes within the same limit cycle, so it is refused.
        config.dont_show_count = 2;
        assertTrue(visit(config));
        assertFalse(visit(config));
        // Skipped as often as allowed (skip_count 0): nothing shows.
        freshCounts();
        // The counts are cleared again, but the same config object is kept; only the skip settings
        // change.
        config.dont_show_status = 0;
        config.user_skip_count = 0;
        // A user_skip_count of 0 leaves no skips to allow, so even a matching visit shows nothing.
        assertFalse(visit(config));
    }

    @Test
    public void highRatingOpensTheStoreAndLowRatingThanks() {
        // Setting 4 stars opens the store page for this package and finishes the screen.
        ActivityController<RateUsOld> high = Robolectric.buildActivity(RateUsOld.class).setup();
        ((RatingBar) high.get().findViewById(com.syrofen.megopublish.R.id.ratingBar1)).setRating(4f);
        Intent store = shadowOf(high.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(high.get().isFinishing());

        // Setting 3 stars starts nothing; it shows a thank-you toast and finishes the screen.
        ActivityController<RateUsOld> low = Robolectric.buildActivity(RateUsOld.class).setup();
        ((RatingBar) low.get().findViewById(com.syrofen.megopublish.R.id.ratingBar1)).setRating(3f);
        assertNull(shadowOf(low.get()).getNextStartedActivity());
        assertEquals("Thanks for Rating", ShadowToast.getTextOfLatestToast());
        assertTrue(low.get().isFinishing());

        ActivityController<RateUsOld> five = Robolectric.buildActivity(RateUsOld.class).setup();
        five.get().findViewById(com.syrofen.megopublish.R.id.textView4).performClick();
        // Clicking textView4 opens the same store link as a high rating.
        assertEquals(store.getDataString(), shadowOf(five.get()).getNextStartedActivity().getDataString());
    }
}
