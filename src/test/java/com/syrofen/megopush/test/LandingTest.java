/*
 * Tests that tapping a button in a push notification opens MyLandingPage and that the page shows
 * the content of its type. Each test gets a fresh PushRun in setUp, which starts the replacement
 * server and stores the sign-in prefs, and stops it in tearDown. Pushes are delivered through the
 * run, their tray notifications are awaited by position, and a button in the expanded view is
 * tapped. The intent that the tap starts is then used to build the page, whose views are read
 * back.
 */
package com.syrofen.megopush.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.landing.attr.MyLandingPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A notification button with a landing page opens MyLandingPage, for each page type. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    private PushRun run;

    @Before
    public void setUp() throws Exception {
        run = new PushRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * n is the 1-based position among this run's posted notifications, so a test has to await them
     * in delivery order for n to match a push.
     */
    private MyLandingPage open(int n, int button) throws Exception {
        Intent intent = run.tap(run.awaitNotification(n), button);
        assertEquals(MyLandingPage.class.getName(), intent.getComponent().getClassName());
        // The page is built from the tapped intent itself, so its extras decide which landing
        // content it shows.
        return Robolectric.buildActivity(MyLandingPage.class, intent).setup().get();
    }

    private static String text(MyLandingPage page, int id) {
        TextView view = page.findViewById(id);
        // Returns null for a hidden view, so comparing it with an expected string also checks that
        // the view is visible.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** All four pushes come before any tap: each button keeps its own page. */
    @Test
    public void eachLandingPageTypeShows() throws Exception {
        // Delivers ids 801 to 804 ("80" + n) and waits for each notification before the next, so
        // notification n belongs to push 80n.
        for (int n = 1; n <= 4; n++) {
            run.deliver("automation", "80" + n);
            run.awaitNotification(n);
        }
        MyLandingPage text = open(1, R.id.centerServe);
        assertEquals("Match report", text(text, R.id.mediaText));
        assertEquals("Full time", text(text, R.id.mediaSubText));
        assertEquals("Two late goals settled it.", text(text, R.id.mediaTypeText));
        assertEquals("Open report", text(text, R.id.btn_redirection));

        MyLandingPage media = open(2, R.id.centerServe);
        // Media type: the image layout shows and the text block (mediaLayout) is hidden.
        assertEquals(View.VISIBLE, media.findViewById(R.id.mainlayoutimage).getVisibility());
        assertEquals(View.GONE, media.findViewById(R.id.mediaLayout).getVisibility());

        MyLandingPage both = open(3, R.id.centerServe);
        assertEquals(View.VISIBLE, both.findViewById(R.id.mediaLayout).getVisibility());
        assertEquals("Vote now", text(both, R.id.mediaSubText));
        assertEquals("Share it", text(both, R.id.btn_redirection));
        both.findViewById(R.id.btn_redirection).performClick();
        // The share is started through the application context, so it is read from run.app's
        // shadow, not from the page's.
        Intent share = org.robolectric.Shadows.shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        MyLandingPage web = open(4, R.id.centerServe);
        assertNotNull(web.findViewById(R.id.view_web));
        assertEquals("Full table", text(web, R.id.btn_redirection));
        web.findViewById(R.id.btn_redirection).performClick();
        Intent table = org.robolectric.Shadows.shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, table.getAction());
        assertEquals("http://www.example.org/table", table.getDataString());
    }

    /** Each button of a custom push opens the page of its own action. */
    @Test
    public void eachButtonOfACustomPushOpensItsOwnPage() throws Exception {
        // Custom push 903 posts one notification; each tap below applies its expanded view afresh,
        // so both buttons can be tapped on notification 1.
        run.deliver("custom", "903");
        assertEquals("Preview", text(open(1, R.id.leftServe), R.id.mediaText));
        assertEquals("Line-ups", text(open(1, R.id.RightServe), R.id.mediaText));
    }
}
