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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4: the side menu's list shows the config's navigation on three levels and reports each leaf's kind. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** A config's navigation as getconfig sends it. */
    static final String CONFIG = "{\"appfunctions\":{\"navigation\":["
            + "{\"pagetitle\":\"Leagues\",\"icon\":\"\",\"pagetype\":\"category\",\"boxId\":\"0\",\"child\":["
            + "{\"pagetitle\":\"Premier League\",\"icon\":\"\",\"pagetype\":\"category\",\"boxId\":\"100\",\"child\":["
            + "{\"pagetitle\":\"Goals\",\"icon\":\"\",\"pagetype\":\"Products\",\"boxId\":\"110\"}]},"
            + "{\"pagetitle\":\"La Liga\",\"icon\":\"\",\"pagetype\":\"category\",\"boxId\":\"200\",\"child\":[]}]},"
            + "{\"pagetitle\":\"Match Days\",\"icon\":\"\",\"pagetype\":\"events\",\"boxId\":\"600\",\"child\":[]},"
            + "{\"pagetitle\":\"About\",\"icon\":\"\",\"pagetype\":\"pages\",\"boxId\":\"500\",\"child\":[]},"
            + "{\"pagetitle\":\"Contact   Us\",\"icon\":\"\",\"pagetype\":\"Contact/links\",\"boxId\":\"0\",\"child\":[]}]},"
            + "\"favourite\":{\"isfavourite\":\"true\",\"text\":\"Favourites\"}}";

    private RecyclerView list;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        MenuAdapter adapter = new MenuAdapter(activity, manager);
        list.setAdapter(adapter);
        adapter.setData(new Gson().fromJson(CONFIG, MeBaseConfig.class).appfunctions);
        adapter.setCategoryClick((holder, id, type, title) -> clicks.add(type + ":" + id + ":" + title));
        activity.setContentView(list);
        layout();
        // The sections open themselves half a second after they are bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout();
    }

    private void layout() {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.nav_text)).getText().toString());
        }
        return rows;
    }

    private void tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout();
    }

    @Test
    public void listsThreeLevelsAndReportsEachLeaf() {
        assertEquals("[Leagues, Premier League, Goals, La Liga, Match Days, About, Contact]", rows().toString());
        tap(2);
        tap(3);
        tap(4);
        tap(5);
        tap(6);
        assertEquals("[Products:110:Goals, category:200:La Liga, events:600:Match Days, pages:500:About, "
                + "Contact/links:0:ContactUs]", clicks.toString());
    }

    @Test
    public void aSectionClosesAndOpensAgain() {
        tap(1);
        assertEquals("[Leagues, Premier League, La Liga, Match Days, About, Contact]", rows().toString());
        tap(0);
        assertEquals("[Leagues, Match Days, About, Contact]", rows().toString());
        tap(0);
        assertEquals("[Leagues, Premier League, La Liga, Match Days, About, Contact]", rows().toString());
        tap(1);
        assertEquals("[Leagues, Premier League, Goals, La Liga, Match Days, About, Contact]", rows().toString());
        assertEquals(0, clicks.size());
    }
}
