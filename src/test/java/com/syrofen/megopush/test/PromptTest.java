/*
 * Tests that a prompt push opens DesktopNotification with the layout its promptId selects. When
 * the app is live, the prompt activity is started at once. After MainActivity is destroyed, the
 * prompt is only stored in AppPrefrences and is shown when DesktopNotification opens later. The
 * second test also starts the app's own server through Start, and tearDown stops it only when it
 * was set.
 */
package com.syrofen.megopush.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.MegoPushController;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.talriza.ChocoSplash;
import com.talriza.MainActivity;
import com.talriza.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ReplacementServer;

/** A prompt push opens DesktopNotification in the layout its promptId names. */
@RunWith(RobolectricTestRunner.class)
public class PromptTest {

    private PushRun run;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        run = new PushRun();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        run.stop();
    }

    /**
     * Each poll moves the main looper's clock 1.5 s ahead, so a delayed start gets to run. The
     * one-element array carries the intent out of the lambda, which cannot assign a local.
     */
    private Intent awaitPromptStart() throws Exception {
        final Intent[] started = new Intent[1];
        PushRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            started[0] = shadowOf(run.app).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    /** While the app is live the prompt opens at once, in layout prompt_large_rich_one for promptId 24. */
    @Test
    public void promptOpensWhileAppIsLive() throws Exception {
        // A plain activity is enough for the controller, which sets up the FCM side of the SDK
        // before the push arrives.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new MegoPushController(main).initializeSDKMevoFCM();
        run.deliver("custom", "901");
        Intent intent = awaitPromptStart();
        assertEquals(DesktopNotification.class.getName(), intent.getComponent().getClassName());
        DesktopNotification prompt = Robolectric.buildActivity(DesktopNotification.class, intent).setup().get();
        // The layout's views are filled in after setup, so the test waits until action_main exists
        // before reading them.
        PushRun.idleUntil(() -> prompt.findViewById(R.id.action_main) != null);
        assertEquals("Extended highlights: Brighton and Burnley.",
                ((TextView) prompt.findViewById(R.id.subTitle)).getText().toString());
        TextView one = prompt.findViewById(R.id.action_one);
        assertEquals("Live", one.getText().toString());
        assertEquals("Details", ((TextView) prompt.findViewById(R.id.action_two)).getText().toString());
        // Tapping the first action opens its URL and finishes the prompt; the stored prompt is
        // then reset to "none".
        one.performClick();
        Intent live = shadowOf(prompt).getNextStartedActivity();
        assertEquals("http://www.example.org/live", live.getDataString());
        assertTrue(prompt.isFinishing());
        assertEquals("none", AppPrefrences.getAppPrefrences().getDesktopNotification(run.app));
    }

    /** Once MainActivity is destroyed the prompt is only kept, and shows when DesktopNotification opens. */
    @Test
    public void promptIsKeptWhileAppIsNotLive() throws Exception {
        server = Start.server();
        // Clearing the "prefrence" file makes the splash flow go the way it does for a user who is
        // not yet authorised.
        run.app.getSharedPreferences("prefrence", 0).edit().clear().commit(); // a new user: not authorised yet
        Activity splash = Start.open(Start.started(Robolectric.buildActivity(ChocoSplash.class).setup().get()));
        // MainActivity is set up and then destroyed, so the app is no longer live when the push
        // arrives.
        Robolectric.buildActivity(MainActivity.class, Start.started(splash)).setup().destroy();
        // Drains the activities started by the splash flow, so the assertNull below concerns only
        // the push.
        while (shadowOf(run.app).getNextStartedActivity() != null) {
        }
        run.deliver("custom", "901");
        PushRun.idleUntil(() -> !"none".equals(AppPrefrences.getAppPrefrences().getDesktopNotification(run.app)));
        // Two more seconds of clock give a delayed start the chance to appear before the test
        // checks that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(run.app).getNextStartedActivity());
        // Built without an intent, the prompt can only show what the push stored.
        DesktopNotification prompt = Robolectric.buildActivity(DesktopNotification.class).setup().get();
        PushRun.idleUntil(() -> prompt.findViewById(R.id.action_main) != null);
        assertNotNull(prompt.findViewById(R.id.subTitle));
    }
}
