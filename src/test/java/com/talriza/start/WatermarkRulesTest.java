/*
 * Tests WatermarkUtill's rules against WatermarkPref: parseResponse stores a per-position config,
 * calculateDayDifference stores the days since an install date, and isEnabled combines the plan,
 * range_status, startday_status and startday into one result. setUp clears WatermarkPref's static
 * instance by reflection, so each test starts from a new one.
 */
package com.talriza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrofen.watermark.WatermarkPref;
import com.syrofen.watermark.WatermarkUtill;
import com.syrofen.watermark.WatermarkUtill.WatermarkType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The watermark's plan and day gate, per position, as the get-host "water_mark_config" sets it. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkRulesTest {

    private WatermarkPref pref;

    @Before
    public void setUp() throws Exception {
        // The field name "pref" must match WatermarkPref's static instance field, or this lookup
        // throws.
        Field single = WatermarkPref.class.getDeclaredField("pref");
        single.setAccessible(true);
        single.set(null, null);
        pref = WatermarkPref.getInstance(RuntimeEnvironment.getApplication());
    }

    private void install(int daysAgo) throws Exception {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L - 60000L));
        WatermarkUtill.calculateDayDifference(pref, date);
    }

    @Test
    public void aPositionShowsOnTheFreePlanWhileInRangeAndFromItsStartDay() throws Exception {
        WatermarkUtill.parseResponse(new JSONObject("{\"plan\":\"free\","
                + "\"footer\":{\"range_status\":true,\"startday_status\":true,\"startday\":3,\"url\":\"http://f.example\"},"
                + "\"menu\":{\"range_status\":true,\"startday_status\":false,\"startday\":9,\"url\":\"http://m.example\"},"
                + "\"popup\":{\"range_status\":false,\"startday_status\":false,\"startday\":0,\"url\":\"NA\"}}"), pref);
        install(2);
        assertEquals(2, pref.getDifferenceInDays());
        // On day 2 the footer's start-day gate of 3 is not reached; the menu has its range on and
        // no day gate, so it shows; the popup's range is off.
        assertFalse(WatermarkUtill.isEnabled(WatermarkType.FOOTER, pref));
        assertTrue(WatermarkUtill.isEnabled(WatermarkType.MENU3, pref));
        assertFalse(WatermarkUtill.isEnabled(WatermarkType.POPUP, pref));
        install(3);
        // From day 3 the footer's gate is reached and it shows.
        assertTrue(WatermarkUtill.isEnabled(WatermarkType.FOOTER, pref));
        // MENU2 is expected to read the same "menu" entry as MENU3.
        assertEquals("http://m.example", WatermarkUtill.getRedirectUrl(pref, WatermarkType.MENU2));
        // The popup's url "NA" is expected to fail isNotNull.
        assertFalse(WatermarkUtill.isNotNull(WatermarkUtill.getRedirectUrl(pref, WatermarkType.POPUP)));
    }

    @Test
    public void anotherPlanShowsNoWatermark() throws Exception {
        WatermarkUtill.parseResponse(new JSONObject("{\"plan\":\"premium\","
                + "\"splash\":{\"range_status\":true,\"startday_status\":false,\"startday\":0,\"url\":\"http://s.example\"}}"), pref);
        install(30);
        // Under a "premium" plan the splash stays hidden even with its range on, no day gate and
        // 30 days passed.
        assertFalse(WatermarkUtill.isEnabled(WatermarkType.SPLASH, pref));
        assertFalse(WatermarkUtill.isEnabled(WatermarkType.SPLASH2, pref));
    }
}
