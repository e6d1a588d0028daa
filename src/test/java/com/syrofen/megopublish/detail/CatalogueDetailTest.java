package com.syrofen.megopublish.detail;

import static com.syrofen.megopublish.detail.Detail.next;
import static com.syrofen.megopublish.detail.Detail.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme15Basic;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Catalogue detail (issue 7): item page, variants, favourite, gallery, video, cart, analytics. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueDetailTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = Detail.start("MW-detail-1");
    }

    @After
    public void tearDown() {
        Detail.stop();
    }

    /** J17: a row tapped in a category list opens its item with media, prices, description and custom fields. */
    @Test
    public void itemOpenedFromListShowsMediaPricesDescriptionAndFields() throws Exception {
        ItemDetailActivity detail = openFromList("100", 1);
        View page = shown(detail);

        assertEquals(3, ((ViewPager) page.findViewById(R.id.content_viewpager)).getAdapter().getCount());
        assertEquals("Arsenal v Chelsea", text(page, R.id.content_title));
        assertEquals("8.00 $", text(page, R.id.sub_cate_itempricedis));
        assertEquals("10.00 $", text(page, R.id.txt_buy));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.content_subtitle_details)).getLastLoadData().data
                .contains("Extended highlights: Arsenal and Chelsea."));
        List<String> fields = texts(page.findViewById(R.id.custom_fieldlayout));
        assertTrue(fields.toString(), fields.contains("Competition") && fields.contains("Premier League"));
        assertEquals("Quality", text(page, R.id.dropdown_name1));
        assertEquals("Commentary", text(page, R.id.dropdown_name2));
    }

    // ---- helpers

    /** Opens row `position` of a box's first page as a tap on the list does (ThemeAdaptorAdvance). */
    private static ItemDetailActivity openFromList(String boxid, int position) throws Exception {
        ArrayList<MecomMainView> rows = Detail.rows(boxid);
        Activity host = Detail.host();
        MecomMainView row = rows.get(position);
        ActivityResolver.LaunchActivity(host, row.getType(), row.id, row, rows, position, false, "1", row.catId, null);
        return next(host, ItemDetailActivity.class);
    }

    /** Waits for the detail fragment and returns its view. */
    private static View shown(ItemDetailActivity detail) throws Exception {
        until(() -> fragment(detail, MegoBaseTheme15Basic.class) != null && fragment(detail, MegoBaseTheme15Basic.class).getView() != null);
        View view = fragment(detail, MegoBaseTheme15Basic.class).getView();
        Detail.layout(view);
        return view;
    }

    static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
