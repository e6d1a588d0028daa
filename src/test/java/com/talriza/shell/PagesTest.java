/*
 * Tests open PagesLibraryActivity the way PagesLibraryManager.callPages asks for it, then read the
 * rows it lists from the test server for a box id and page type. setUp stores the server's base
 * URL and fixed ids in AuthorisedPreference, so the screen's request reaches this server. open()
 * captures the intent that callPages starts, builds the activity from it, waits until the list has
 * an adapter and lays it out. row() returns a row view's text, or null when that view is hidden.
 */
package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;

import engage.mego.com.pageslibrary.PagesLibraryActivity;
import engage.mego.com.pageslibrary.PagesLibraryManager;
import engage.mego.com.pageslibrary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/** PagesLibraryManager opens PagesLibraryActivity, which lists the server's pages or events of a box. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ShellServer.start();
        app = RuntimeEnvironment.getApplication();
        AuthorisedPreference auth = new AuthorisedPreference(app);
        // Without these stored values the pages request would not reach the test server.
        auth.setString("megobasekey", server.baseUrl());
        auth.setMewardId("mw-test");
        auth.setTokenKey("tk-test");
    }

    @After
    public void tearDown() {
        ShellServer.stop(server);
    }

    /** Opens the screen as callPages asks for it and waits for the list. */
    private PagesLibraryActivity open(String boxId, String pageType) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // callPages only starts an intent from the host; the test builds the activity that intent
        // names.
        new PagesLibraryManager(host).callPages(boxId, pageType);
        Intent intent = shadowOf(host).getNextStartedActivity();
        final PagesLibraryActivity pages = Robolectric.buildActivity(PagesLibraryActivity.class, intent).setup().get();
        final RecyclerView list = pages.findViewById(R.id.pagesRecyclerView);
        // The adapter is set only once the list data is there, so its presence means the rows can
        // be read.
        ShellServer.idleUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // A 4000 px tall layout binds every row, so position lookups in row() never get a missing
        // holder.
        list.layout(0, 0, 480, 4000);
        return pages;
    }

    private String row(PagesLibraryActivity pages, int position, int id) {
        RecyclerView list = pages.findViewById(R.id.pagesRecyclerView);
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        // A hidden view counts as null, so tests can check which fields a row type leaves out.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void pagesListTheBoxElementsUnderItsTitleAndHeader() throws Exception {
        // Box 500 with type "Pages" loads the About page, whose title appears in the toolbar.
        PagesLibraryActivity pages = open("500", "Pages");
        assertEquals("About Football Highlights", ((TextView) pages.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, pages.findViewById(R.id.cardView).getVisibility());
        RecyclerView list = pages.findViewById(R.id.pagesRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("What we show", row(pages, 0, R.id.pages_title));
        assertTrue(row(pages, 1, R.id.pages_description).startsWith("Every video is a link"));
        // Page rows hide the event name field.
        assertEquals(null, row(pages, 0, R.id.pages_eventname));
    }

    @Test
    public void eventsShowTheEventNameAndHideAMissingImage() throws Exception {
        PagesLibraryActivity events = open("600", "events");
        assertEquals("Match Days", ((TextView) events.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, events.findViewById(R.id.cardView).getVisibility());
        // Event rows show the event name, with the time text in pages_title.
        assertEquals("Premier League Round 30", row(events, 0, R.id.pages_eventname));
        assertEquals("Sunday 21:00", row(events, 1, R.id.pages_title));

        PagesLibraryActivity cup = open("610", "events");
        // Box 610's header card is hidden when the event has no image.
        assertEquals(View.GONE, cup.findViewById(R.id.cardView).getVisibility());
        assertEquals("Champions League Quarter-final", row(cup, 0, R.id.pages_eventname));
    }
}
