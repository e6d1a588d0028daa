/*
 * Tests the toolbar search of the publish module against a local replacement server. setUp starts
 * the server through ShellServer and writes its base URL, status flag and test ids into
 * AuthorisedPreference before building MegoPublishConfig, so suggestion calls go to that server.
 * The suggest helper sends one asynchronous suggestion request, runs the main looper until a reply
 * or a failure arrives, and flattens each hit to "type:boxid:title". The tests then check the
 * suggestions against the typed text, how the adaptor draws the rows, and which activity a picked
 * suggestion starts.
 */
package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.talriza.menu.adapter.SearchViewAdaptor;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/** The toolbar search's suggestions for the typed text, and what a pick opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ReplacementServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before its URL is written into the preferences, since setUp reads
        // baseUrl() from it.
        server = ShellServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthorisedPreference auth = new AuthorisedPreference(activity);
        // LaunchTest expects a real launch to store this same key and value, so no authorization
        // needs to run here.
        auth.setString("megobasekey", server.baseUrl());
        auth.setBoolean("megobase_status", true);
        auth.setMewardId("mw-test");
        auth.setTokenKey("tk-test");
        // As MainActivity configures the publish module before its search is used.
        new MegoPublishConfig.Builder(activity, "15").setStoreId("NA").build();
    }

    @After
    public void tearDown() {
        ShellServer.stop(server);
    }

    /** The suggestions MainActivity's search asks for as the text is typed. */
    private List<String> suggest(String text) throws Exception {
        final List<String> rows = new ArrayList<>();
        // A list, so the anonymous callback can write to it; it stays empty until either callback
        // fires, which is what the wait below checks.
        final List<ArrayList<SearchDataBase>> answer = new ArrayList<>();
        MegoPublishSDK.getSuggestionList(activity, text, new MegoPublishSDK.SuggestionList() {
            @Override
            public void onDone(ArrayList<SearchDataBase> list) {
                answer.add(list);
            }

            @Override
            public void onFailure(String msg) {
                // A failure counts as no hits, so the caller sees an empty list instead of
                // idleUntil throwing after its 10 s limit.
                answer.add(new ArrayList<SearchDataBase>());
            }
        });
        ShellServer.idleUntil(() -> !answer.isEmpty());
        // Only the first reply is read; a later callback would add a second entry that is ignored.
        for (SearchDataBase hit : answer.get(0)) {
            // A category hit for Premier League, for example, becomes "category:100:Premier
            // League".
            rows.add(hit.type + ":" + hit.boxid + ":" + hit.title);
        }
        return rows;
    }

    @Test
    public void suggestionsFollowTheTypedText() throws Exception {
        // The upper-case text is still expected to match, with the category listed first.
        List<String> league = suggest("LEAGUE");
        assertEquals("category:100:Premier League", league.get(0));
        assertTrue(league.contains("category:300:Champions League"));
        List<String> liverpool = suggest("liverpool");
        assertTrue(liverpool.contains("product:1003:Liverpool v Everton"));
        for (String row : liverpool) {
            // The row is also the failure message, so a wrong row is named in the report.
            assertTrue(row, row.startsWith("product:") && row.toLowerCase().contains("liverpool"));
        }
        // No match gives an empty list, the same as a failed request.
        assertEquals(0, suggest("snooker").size());
    }

    @Test
    public void rowsReadTheTextInItsCategoryOrProducts() throws Exception {
        // MainActivity's suggestion rows: the typed text, then the category's title or "Products".
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (String hit : suggest("chelsea")) {
            texts.add("chelsea");
            // A category row takes its title, the third field after splitting on ":"; any other
            // row is labelled "Products".
            names.add(hit.startsWith("category:") ? hit.split(":")[2] : "Products");
        }
        // The empty starting list is replaced by the setList call below.
        SearchViewAdaptor adaptor = new SearchViewAdaptor(activity, new ArrayList<String>());
        adaptor.setList(texts, names);
        View row = adaptor.getView(0, null, null);
        // The row reads "text in name", and the first "chelsea" hit is expected to be a product.
        assertEquals("chelsea in Products", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.line).getVisibility());
        View last = adaptor.getView(adaptor.getCount() - 1, null, null);
        // The divider shows on every row except the last.
        assertEquals(View.GONE, last.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void aPickOpensTheCategoryOrTheSearchResults() {
        MegoPublishSDK.callSearchItem(activity, "100", "Premier League", "category");
        // getNextStartedActivity removes the intent it returns, so the later call gets the
        // search-results intent.
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.syrofen.megopublish.view.AppMainActitivty", category.getComponent().getClassName());

        // A product pick opens the search results and passes the given text as the "search_text"
        // extra.
        MegoPublishSDK.callSearchItem(activity, "1003", "liverpool", "product");
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("liverpool", results.getStringExtra("search_text"));
    }
}
