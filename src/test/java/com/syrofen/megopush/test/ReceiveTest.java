/*
 * Tests that delivered messages make the SDK fetch each push from the replacement server and post
 * its tray notification. Each test gets a fresh PushRun and stops it afterwards. Notifications are
 * read from the shadow NotificationManager, and their content intents and expanded-view buttons
 * are checked.
 */
package com.syrofen.megopush.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syrofen.megopush.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A delivered message makes its listener fetch the push and post its tray notification. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {

    private PushRun run;

    @Before
    public void setUp() throws Exception {
        run = new PushRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Standard trial, location and custom pushes post one notification each; unknown pushes post none. */
    @Test
    public void standardPushesPostOneNotificationEach() throws Exception {
        // The first notification is checked alone before more are delivered, so position 1 is
        // known to be trial 501.
        run.deliver("trial", "501");
        Notification n = run.awaitNotification(1);
        assertEquals("Arsenal v Chelsea", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Extended highlights: Arsenal and Chelsea.", n.extras.getString(Notification.EXTRA_TEXT));
        // Five deliveries in all: three titles are expected, and the other two pushes must post
        // nothing.
        run.deliver("trial", "999");
        run.deliver("survey", "501");
        run.deliver("location_notify", "701");
        run.deliver("custom", "902");
        run.awaitNotification(3);
        // A TreeSet sorts the titles, so the check does not depend on the order of posting. The
        // size check after it makes sure no title was posted twice.
        java.util.Set<String> titles = new java.util.TreeSet<>();
        for (Notification posted : run.notifications()) {
            titles.add(posted.extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals("[Arsenal v Chelsea, Burnley v Villa, Liverpool v Everton]", titles.toString());
        assertEquals(3, run.notifications().size());
    }

    /** A standard push without a deep link opens the app's launcher through "com.open.activity". */
    @Test
    public void standardPushWithoutDeeplinkOpensTheApp() throws Exception {
        run.deliver("location_notify", "701");
        Notification n = run.awaitNotification(1);
        List<Intent> intents = shadowOf(n.contentIntent).getSavedIntents() == null ? null
                : java.util.Arrays.asList(shadowOf(n.contentIntent).getSavedIntents());
        // The last saved intent is the one that opens the screen; its action is resolved through
        // the package manager to the splash activity.
        Intent open = intents.get(intents.size() - 1);
        assertEquals("com.open.activity", open.getAction());
        assertEquals("com.talriza.ChocoSplash",
                run.app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    /** A rich event push posts its banner, icon and buttons: URL, share sheet and deep link, kept after a later push. */
    @Test
    public void richPushButtonsOpenUrlShareAndDeeplink() throws Exception {
        run.deliver("event", "601");
        Notification n = run.awaitNotification(1);
        // A second event push is posted before any tap, to show that the first notification's
        // buttons still carry their own targets.
        run.deliver("event", "602");
        run.awaitNotification(2);
        // Applying the expanded view shows whether the banner image was loaded into extraimage and
        // the left button's icon is visible.
        View view = n.bigContentView.apply(run.app, new FrameLayout(run.app));
        assertNotNull(((ImageView) view.findViewById(R.id.extraimage)).getDrawable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.leftServeImage).getVisibility());
        Intent url = run.tap(n, R.id.leftServe);
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://www.example.org/highlights", url.getDataString());
        Intent share = run.tap(n, R.id.centerServe);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the header, a blank line, then the item URL.
        assertEquals("Chelsea v Liverpool: the goals\n\nhttps://www.example.org/item/1002",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent deeplink = run.tap(n, R.id.RightServe);
        // The deep link opens the item screen, with the item id passed in the "boxiddirect" extra.
        assertEquals("com.syrofen.megopublish.view.ItemDetailActivity", deeplink.getComponent().getClassName());
        assertEquals("1002", deeplink.getStringExtra("boxiddirect"));
    }
}
