/*
 * Tests cover MenuAdapter on its own, fed with the appfunctions part of the server's getconfig
 * reply and placed in a RecyclerView of a plain Activity. setUp lays the list out, lets the main
 * looper run for a second so the sections expand, and lays it out again. Every test therefore
 * starts with all three levels shown. tap() clicks a row, runs the posted work and lays the list
 * out again; rows() reads every row's text. The category-click listener records each reported leaf
 * as "type:id:title".
 */
package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.talriza.menu.adapter.MenuAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/** The side menu's list shows the server config's navigation on three levels and reports each leaf's kind. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private RecyclerView list;
    /**
     * Each entry is the listener's type, id and title joined by colons, so one string comparison
     * checks the order and content of all reports.
     */
    private final List<String> clicks = new ArrayList<>();

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ShellServer.start();
        // The config as FetchConfiguration stores it: the server's getconfig answer.
        String config = ShellServer.post(server, "me_base/MeBase/mebase/",
                "{\"action\":\"getconfig\",\"tokenkey\":\"tk-test\",\"mewardid\":\"mw-test\"}").toString();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        MenuAdapter adapter = new MenuAdapter(activity, manager);
        list.setAdapter(adapter);
        // Only the appfunctions part of the parsed getconfig reply goes to the adapter.
        adapter.setData(new Gson().fromJson(config, MeBaseConfig.class).appfunctions);
        adapter.setCategoryClick((holder, id, type, title) -> clicks.add(type + ":" + id + ":" + title));
        activity.setContentView(list);
        // The first layout binds the rows, which schedules the sections to open.
        layout();
        // The sections open themselves half a second after they are bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second layout is needed so the rows added by the opened sections are bound too.
        layout();
    }

    @After
    public void tearDown() {
        ShellServer.stop(server);
    }

    private void layout() {
        // measure(0, 0) passes unspecified specs; the fixed 480 by 2000 layout is tall enough to
        // bind every row, since findViewHolderForAdapterPosition returns null for rows that are
        // not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Rows are read by adapter position, so the list follows the adapter's current order,
        // including collapsed sections.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.nav_text)).getText().toString());
        }
        return rows;
    }

    private void tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Clicks can post their changes, so the looper is idled and the list laid out again before
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        layout();
    }

    @Test
    public void listsThreeLevelsAndReportsEachLeaf() {
        assertEquals("[Leagues, Premier League, Premier League Goals, La Liga, Champions League, All highlights, "
                + "About, Match Days, Contact]", rows().toString());
        // Only leaves are tapped: position 2 reports category:110 for Premier League Goals, and
        // the Contact row reports an empty id.
        for (int position : new int[]{2, 3, 5, 6, 7, 8}) {
            tap(position);
        }
        assertEquals("[category:110:Premier League Goals, category:200:La Liga, Products:100:All highlights, "
                + "pages:500:About, events:600:Match Days, Contact/links::Contact]", clicks.toString());
    }

    @Test
    public void aSectionClosesAndOpensAgain() {
        String all = "[Leagues, Premier League, Premier League Goals, La Liga, Champions League, All highlights, "
                + "About, Match Days, Contact]";
        // Tapping Premier League collapses it, removing its one child, Premier League Goals.
        tap(1);
        assertEquals("[Leagues, Premier League, La Liga, Champions League, All highlights, About, Match Days, Contact]",
                rows().toString());
        // Tapping the top-level Leagues collapses the whole section, hiding all four rows under
        // it.
        tap(0);
        assertEquals("[Leagues, All highlights, About, Match Days, Contact]", rows().toString());
        tap(0);
        // After Leagues opens again, tapping Premier League reopens its child, bringing the list
        // back to all nine rows.
        tap(1);
        assertEquals(all, rows().toString());
        // Opening and closing sections reports nothing to the category listener.
        assertEquals(0, clicks.size());
    }
}
