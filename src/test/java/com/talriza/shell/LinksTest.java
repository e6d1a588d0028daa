/*
 * Tests follow web links the way a browser hands them over. Each link is resolved through the
 * manifest's intent filters to exactly one activity. That activity is built with the link, and the
 * test checks the screen intent it starts before finishing. setUp points AuthorisedPreference at
 * the test server with fixed ids, so a list screen that is opened can load its items. App links
 * under /a/, /b/ and /c/ lead to WeblinkActivity, and a ?ref= link leads to ShareActivity.
 */
package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.talriza.ShareActivity;
import com.talriza.WeblinkActivity;
import com.talriza.start.Screens;
import com.talriza.start.Start;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import server.ReplacementServer;

/** App links (/a/, /b/, /c/) reach WeblinkActivity and share links (?ref=) ShareActivity, which open their screens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private Application app;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Frame callbacks stay paused so that endless animations do not keep the looper busy while
        // the tests idle.
        ShadowChoreographer.setPaused(true);
        server = ShellServer.start();
        app = RuntimeEnvironment.getApplication();
        AuthorisedPreference auth = new AuthorisedPreference(app);
        // Storing the base URL and fixed ids sends the SDK's requests to this test's server.
        auth.setString("megobasekey", server.baseUrl());
        auth.setBoolean("megobase_status", true);
        auth.setMewardId("mw-test");
        auth.setTokenKey("tk-test");
    }

    @After
    public void tearDown() {
        ShellServer.stop(server);
    }

    /** The activity the manifest picks for the link, started with it: the screen it opens. */
    private Intent follow(String link, Class<? extends Activity> expected) {
        // CATEGORY_BROWSABLE mirrors how a browser sends the link, so only filters that accept
        // browser links match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(view, 0);
        // Exactly one handler is required, so a link never resolves to several activities and
        // never to none.
        assertEquals(link, 1, handlers.size());
        assertEquals(expected.getName(), handlers.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(expected, view).setup().get();
        // The link activity is a trampoline: it must start the next screen and finish during
        // setup.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appLinksOpenCategoryListAndDetail() throws Exception {
        Intent category = follow("http://links.example/a/premier-league", WeblinkActivity.class);
        assertEquals(AppRootDetail.class.getName(), category.getComponent().getClassName());
        // The id extra is the link's path and the title is its last segment: "/a/premier-league"
        // gives "premier-league".
        assertEquals("/a/premier-league", category.getStringExtra("id"));
        assertEquals("premier-league", category.getStringExtra("title"));

        Intent list = follow("https://links.example/b/la-liga", WeblinkActivity.class);
        assertEquals(AppMainActitivty.class.getName(), list.getComponent().getClassName());
        // The list screen is opened for real and has to load its items from the server for the
        // match title to appear.
        Activity items = Start.open(list);
        Start.until(() -> Screens.texts(items).contains("Madrid v Barcelona"));

        Intent detail = follow("http://links.example/c/arsenal-v-chelsea", WeblinkActivity.class);
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole path as boxiddirect, plus from_web set to true.
        assertEquals("/c/arsenal-v-chelsea", detail.getStringExtra("boxiddirect"));
        assertTrue(detail.getBooleanExtra("from_web", false));
    }

    @Test
    public void shareLinkOpensTheSharedItem() {
        Intent detail = follow("http://share.example/football-highlights?ref=1001", ShareActivity.class);
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // For a share link only the ref query value, here 1001, becomes boxiddirect.
        assertEquals("1001", detail.getStringExtra("boxiddirect"));
    }
}
