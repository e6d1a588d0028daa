/*
 * Tests that message-centre pushes write rows to the push database and reach the registered push
 * callback. Each test gets a fresh PushRun and stops it afterwards. Rows are read with raw SQL
 * through LocationsDbHandler and turned into strings, so a whole table can be compared with one
 * string.
 */
package com.syrofen.megopush.test;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrofen.megopush.slave.advCallback.HandlePush;
import com.syrofen.megopush.slave.db.LocationsDbHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A message-centre push stores a row per message-centre action, and its landing page. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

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
     * One string per row, with columns joined by "|"; a NULL column comes out as the text "null"
     * through StringBuilder.append.
     */
    private List<String> rows(String sql) {
        SQLiteDatabase db = new LocationsDbHandler(run.app).getReadableDatabase();
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /**
     * An automation push with a message-centre action after a URL action stores it with its own landing page,
     * and is handed to the registered push callback.
     */
    @Test
    public void automationPushStoresMessageWithLandingPage() throws Exception {
        List<String> handed = new ArrayList<>();
        // HandlePush is reached through getInstance, so the callback set here stays in place
        // beyond this test unless it is cleared.
        HandlePush.getInstance().setOnPushCallBack(push -> handed.add(push.header));
        run.deliver("automation", "805");
        // The landing row is awaited because it is what the assertions below read; the message row
        // alone would not prove the landing page was stored.
        PushRun.idleUntil(() -> rows("select message_id from landingpagetable").size() == 1);
        assertEquals("[Wolves v Brighton|www.example.org/inbox/805|1]",
                rows("select header, redirection_url, islanding from messagecentertable").toString());
        assertEquals("text|New this week|Three new highlight reels.",
                rows("select type, subheader, content from landingpagetable").get(0));
        // Clearing the callback before the assertion keeps it from catching pushes in later tests,
        // even when the assertion fails.
        HandlePush.getInstance().setOnPushCallBack(null);
        assertEquals("[Wolves v Brighton]", handed.toString());
    }

    /** Two message-centre actions in a row store two rows. */
    @Test
    public void consecutiveMessageCentreActionsEachStoreARow() throws Exception {
        run.deliver("custom", "902");
        PushRun.idleUntil(() -> !rows("select message_id from messagecentertable").isEmpty());
        // Ordering by message_id puts action 902a before 902b; only the first is stored with a
        // landing page (islanding 1).
        assertEquals("[www.example.org/inbox/902a|1, www.example.org/inbox/902b|0]",
                rows("select redirection_url, islanding from messagecentertable order by message_id").toString());
    }
}
