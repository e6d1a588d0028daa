/*
 * ContactInfo is rendered from the config that storeConfig saves, the way FetchConfiguration
 * stores it. The tests check its texts, its opening-hour rows and the intents its links start.
 * setUp starts a ShellServer, builds an AppCompatActivity, and clears the static
 * MeSharedPrefMegoBase instance before it stores the config, so the preferences are bound to this
 * test's activity. The second test edits the server's data and stores the config again before it
 * shows the fragment, because the fragment reads only what is stored.
 */
package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrofen.megobase.R;
import com.syrofen.megobase.contact.ContactInfo;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.talriza.start.Start;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/** ContactInfo shows the contact block of the stored config and its links open. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private ReplacementServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, stopped in tearDown, so edits to server.data() stay
        // within that test.
        server = ShellServer.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // MeSharedPrefMegoBase keeps the first Context for the process.
        Field single = MeSharedPrefMegoBase.class.getDeclaredField("meRegSharedPref");
        single.setAccessible(true);
        // Clearing the static field makes the next getInstance build on this test's activity
        // rather than on a Context from an earlier test.
        single.set(null, null);
        storeConfig();
    }

    /** The config as FetchConfiguration stores it: the server's getconfig answer. */
    private void storeConfig() throws Exception {
        // The server's getconfig reply is saved as a JSON string under setUserObject1; ContactInfo
        // reads that stored copy, not the server.
        MeSharedPrefMegoBase.getInstance(activity).setUserObject1(ShellServer.post(server, "me_base/MeBase/mebase/",
                "{\"action\":\"getconfig\",\"tokenkey\":\"tk-test\",\"mewardid\":\"mw-test\"}").toString());
    }

    @After
    public void tearDown() {
        ShellServer.stop(server);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheConfigContactAndOpensItsLinks() {
        ContactInfo contact = new ContactInfo();
        // commitNow adds the fragment synchronously, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contact).commitNow();
        View view = contact.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.single_view_contactUs).getVisibility());
        assertEquals("Football Highlights", text(view, R.id.title_contact));
        assertEquals("www.fbh.example", text(view, R.id.website_content));
        assertEquals("support@fbh.example", text(view, R.id.email_id));
        assertEquals("+10000000000", text(view, R.id.contect_num));
        assertEquals("1 Stadium Road, Example City", text(view, R.id.address_detail));
        // The stored config gives no reason to show the delivery row, so it is expected hidden.
        assertEquals(View.GONE, view.findViewById(R.id.delevery_single).getVisibility());
        assertEquals("1.0", text(view, R.id.appver3));
        // Each child of linear_time_houzz is one opening-hours row; two rows come from the config.
        LinearLayout times = view.findViewById(R.id.linear_time_houzz);
        assertEquals(2, times.getChildCount());
        // A row's start time, a hyphen added by the test, its end time and its separator text join
        // into one string, such as "09:00" + "-" + "18:00" + " | ".
        assertEquals("09:00-18:00 | ", text(times.getChildAt(0), R.id.starttime_text_google) + "-"
                + text(times.getChildAt(0), R.id.endtime_edit_google) + text(times.getChildAt(0), R.id.end_line_edit_google));
        assertEquals("14:00", text(times.getChildAt(1), R.id.endtime_edit_google));

        view.findViewById(R.id.website_content).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.fbh.example", site.getDataString());
        view.findViewById(R.id.email_id).performClick();
        // The email click starts a chooser; the mail intent with the recipient is carried inside
        // it as EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@fbh.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void twoAddressesShowACardEachWithItsAddressAndHoursAndThePhoneLinkCalls() throws Exception {
        // This changes the server's own data, so the address must be added before storeConfig
        // fetches it again.
        JsonArray addresses = server.data().getAsJsonObject("start").getAsJsonObject("config").getAsJsonObject("appfunctions")
                .getAsJsonObject("contact").getAsJsonArray("address");
        // deepCopy keeps the second address from sharing its JSON object with the first, so the
        // new address text changes only the copy.
        JsonObject second = addresses.get(0).getAsJsonObject().deepCopy();
        second.addProperty("address", "2 Cup Lane, Example Town");
        addresses.add(second);
        storeConfig();
        Start.deviceIcon();
        ContactInfo contact = new ContactInfo();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contact).commitNow();
        LinearLayout cards = contact.getView().findViewById(R.id.list_contect);
        // One card is built per address in the stored config: 1 from the server plus the added
        // copy makes 2.
        assertEquals(2, cards.getChildCount());
        assertEquals("2 Cup Lane, Example Town", text(cards.getChildAt(1), R.id.address_detail));
        LinearLayout hours = cards.getChildAt(1).findViewById(R.id.time_linear_houzz);
        // The copied address keeps the first one's hours, so the second card shows its hours
        // section too.
        assertEquals(View.VISIBLE, hours.getVisibility());
        assertEquals("10:00", text(hours.getChildAt(1), R.id.starttime_text_google));

        // The user grants the phone permission the manifest asks for in the app's settings.
        String[] asked = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Granting only works for a permission the manifest requests, so that is checked first.
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CALL_PHONE));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The first card's number is tapped after the grant so the click can place a call
        // directly.
        cards.getChildAt(0).findViewById(R.id.contect_num).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // Action and data are joined into one string so a failure shows both.
        assertEquals(Intent.ACTION_CALL + " tel:+10000000000", call.getAction() + " " + call.getDataString());
    }
}
