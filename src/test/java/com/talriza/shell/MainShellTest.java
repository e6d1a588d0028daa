/*
 * Tests drive the app's start-up chain from ChocoSplash through SplashActivity to MainActivity,
 * then check the side menu, the search field's layout, the one-time disclaimer and the footer
 * watermark. setUp pauses frame callbacks, takes the server from Start.server() and clears the
 * static AppPreference, so every test begins like a fresh process with no disclaimer flag. main()
 * returns the opened MainActivity. find() and pick() locate views by what they show and click
 * them. Several tests edit server.data() before calling main(), so start-up reads the edited data.
 */
package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;
import com.special.ResideMenu.ResideWaterMark;
import com.talriza.ChocoSplash;
import com.talriza.util.AppPreference;
import com.talriza.start.Screens;
import com.talriza.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import server.ReplacementServer;

/** From MainActivity as the start-up reaches it: side menu, disclaimer and footer watermark. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Frames (the loading dialogs' endless animations) come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // The server comes from Start rather than ShellServer, and tearDown stops it through Start
        // in the same way.
        server = Start.server();
        // A fresh process has no AppPreference yet (it keeps the disclaimer flag).
        Field single = AppPreference.class.getDeclaredField("meRegSharedPref");
        single.setAccessible(true);
        // Setting the static field to null forces AppPreference to be built again on this
        // process's Context.
        single.set(null, null);
    }

    @After
    public void tearDown() {
        Start.stop(server);
    }

    /** ChocoSplash, then SplashActivity, then the MainActivity it starts. */
    private Activity main() throws Exception {
        // Start.started returns the intent an activity started, and Start.open builds the activity
        // that intent names; ChocoSplash's intent leads to the splash screen.
        Activity splash = Start.open(Start.started(Robolectric.buildActivity(ChocoSplash.class).setup().get()));
        Intent main = Start.started(splash);
        assertEquals("com.talriza.MainActivity", main.getComponent().getClassName());
        return Start.open(main);
    }

    /**
     * A pre-order depth-first search that returns the first matching view, the view itself before
     * its descendants, or null when none match.
     */
    private static View find(View view, Predicate<View> which) {
        if (which.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the menu row showing the text and returns the intent it started. */
    private static Intent pick(Activity main, String text) throws Exception {
        View row = find(main.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        // The matching view is usually a label; the loop climbs its ancestors to the first one
        // with a click listener, which is the row that reacts.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return Start.started(main);
    }

    @Test
    public void theHomeIconOpensTheMenuWithTheNavigationAndItsItemsDoWhatTheySay() throws Exception {
        Activity main = main();
        // Menu rows are not in the window until the menu opens.
        assertFalse(Screens.texts(main).contains("Rate Us"));
        shadowOf(main).clickMenuItem(android.R.id.home);
        // Match Days is a navigation row, so its appearance shows the menu has been filled from
        // the config.
        Start.until(() -> Screens.texts(main).contains("Match Days"));
        List<String> texts = Screens.texts(main);
        // The menu's extra-apps row takes its title from moreapplink's "tittle" key, spelt as the
        // data has it.
        JsonObject links = server.data().getAsJsonObject("start").getAsJsonObject("moreapplink");
        for (String row : new String[]{"Leagues", "All highlights", "About", "Favourites", "Rate Us",
                links.get("tittle").getAsString()}) {
            // The collected texts are part of the message so a missing row is easy to see.
            assertTrue(row + " in " + texts, texts.contains(row));
        }
        assertEquals("com.syrofen.megopublish.view.favourite.MyFavActivity", pick(main, "Favourites").getComponent().getClassName());
        assertEquals("com.talriza.shop.RateUsOld", pick(main, "Rate Us").getComponent().getClassName());
        Intent more = pick(main, links.get("tittle").getAsString());
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The extra-apps row opens a market URI built from marketkeyword.
        assertEquals("market://developer?id=" + links.get("marketkeyword").getAsString(), more.getDataString());
    }

    @Test
    public void aMenuLongerThanTheScreenScrollsToEveryRow() throws Exception {
        JsonArray navigation = server.data().getAsJsonObject("start").getAsJsonObject("config")
                .getAsJsonObject("appfunctions").getAsJsonArray("navigation");
        for (int i = 0; i < 8; i++) {
            // Eight deep copies of the third navigation entry make the menu longer than the
            // screen.
            navigation.add(navigation.get(2).deepCopy());
        }
        Activity main = main();
        shadowOf(main).clickMenuItem(android.R.id.home);
        Start.until(() -> Screens.texts(main).contains("Match Days"));
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.resideMenuContainer);
        Start.until(() -> rows.getAdapter().getItemCount() == 17);
        // A child count equal to the adapter's 17 items means every row has been bound and laid
        // out, none left off-screen.
        assertEquals(17, rows.getChildCount());
    }

    @Test
    public void theSearchFieldFillsTheToolbarsFreeWidth() throws Exception {
        Activity main = main();
        shadowOf(main).clickMenuItem(R.id.action_search);
        View field = main.findViewById(R.id.searchComplete);
        View bar = (View) field.getParent();
        // Widths are zero until a layout pass runs, so the test waits for it.
        Start.until(() -> field.getWidth() > 0);
        // The bar reaches the toolbar's end; the field takes all of it but the close button.
        assertEquals(main.findViewById(R.id.toolbar).getWidth(), bar.getRight());
        // The field ends 8 dp left of the close button, converted to pixels with the display
        // density: at a density of 1.5 the gap is 12 px.
        assertEquals(main.findViewById(R.id.crossButton).getLeft() - (int) (8 * main.getResources().getDisplayMetrics().density), field.getRight());
    }

    @Test
    public void theDisclaimerShowsOnTheFirstMainActivityOnly() throws Exception {
        main();
        Dialog first = disclaimer();
        // The first MainActivity of a fresh process shows the disclaimer.
        assertTrue(first.isShowing());
        assertTrue(((TextView) first.findViewById(R.id.msg)).getText().toString().startsWith("The videos shown in this app"));
        // Confirming with OK stores the flag in AppPreference that keeps the disclaimer from
        // showing again.
        first.findViewById(R.id.ll_btn_ok).performClick();
        // Clearing the record of shown dialogs means the second check only sees dialogs from the
        // second start-up.
        ShadowDialog.reset();
        main();
        assertNull(disclaimer());
    }

    /**
     * Finds the disclaimer among all shown dialogs by its title text; null when none has that
     * title.
     */
    private static Dialog disclaimer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View title = dialog.findViewById(R.id.title);
            if (title instanceof TextView && "Disclaimer:".equals(((TextView) title).getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theFooterAlternatesTheWatermarkAndTheAppPromptAndAClickOpensTheWatermarkUrl() throws Exception {
        Activity main = main();
        LinearLayout footer = (LinearLayout) main.findViewById(R.id.watermark_id_main);
        String watermark = main.getString(R.string.start_watermark_text);
        String prompt = main.getString(R.string.start_watermark_app_text);
        // Installed today on the free plan: the footer (start day 0) shows, the menu watermark (start day 2) not yet.
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The footer shows first the prompt, then the watermark, then the prompt again, which
        // shows it keeps alternating and does not change just once.
        Start.until(() -> prompt.equals(((TextView) footer.getChildAt(0)).getText().toString()));
        Start.until(() -> watermark.equals(((TextView) footer.getChildAt(0)).getText().toString()));
        Start.until(() -> prompt.equals(((TextView) footer.getChildAt(0)).getText().toString()));
        // On install day the menu watermark stays hidden, even though the footer shows.
        assertEquals(View.GONE, find(main.getWindow().getDecorView(), v -> v instanceof ResideWaterMark).getVisibility());
        footer.performClick();
        Intent open = Start.started(main);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The footer click opens the splash URL from the server's water_mark_config.
        assertEquals(server.data().getAsJsonObject("start").getAsJsonObject("water_mark_config").getAsJsonObject("splash").get("url").getAsString(),
                open.getDataString());
    }
}
