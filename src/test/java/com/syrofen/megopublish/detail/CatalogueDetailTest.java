/*
 * Exercises the catalogue item detail screen end to end against the fixture that Detail sets up.
 * Each test opens an item the way the app does: from a category list row, by id, from a share
 * link, or from saved state. Helpers find the theme 15 detail fragment, lay out views and read
 * their texts, and until waits for conditions that depend on server replies. The tests check what
 * the page shows and what it sends back, such as wish list changes, cart counts and totals, and
 * the analytics events the fixture records per user id.
 */
package com.syrofen.megopublish.detail;

import static com.syrofen.megopublish.detail.Detail.next;
import static com.syrofen.megopublish.detail.Detail.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.TabViewFragment;
import com.syrofen.megopublish.util.FullScreenYoutubeVideo;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.Details.BasicItem_VPager;
import com.syrofen.megopublish.view.Details.MegoBaseThemeNoDataBasic;
import com.syrofen.megopublish.view.GalleryViewAdvance;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme15Basic;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.megowallet.CartActivity;
import com.talriza.ShareActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Catalogue detail: item page, variants, favourite, gallery, video, cart, analytics. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueDetailTest {

    /**
     * Application context from Detail.start; the analytics test hands it to MegoAnalytics and
     * AuthorisedPreference.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = Detail.start("MW-detail-1");
    }

    @After
    public void tearDown() {
        Detail.stop();
    }

    /** A row tapped in a category list opens its item with media, prices, description and custom fields. */
    @Test
    public void itemOpenedFromListShowsMediaPricesDescriptionAndFields() throws Exception {
        ItemDetailActivity detail = openFromList("100", 1);
        View page = shown(detail);

        // Row 1 of box 100 has three media pages in the content pager.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.content_viewpager)).getAdapter().getCount());
        assertEquals("Arsenal v Chelsea", text(page, R.id.content_title));
        assertEquals("8.00 $", text(page, R.id.sub_cate_itempricedis));
        assertEquals("10.00 $", text(page, R.id.txt_buy));
        // The discount follows from the two prices: (10.00 - 8.00) / 10.00 gives 20 %.
        assertEquals("20 % off", text(page, R.id.percent_amount));
        // The description is loaded into a WebView as data, so the check reads the last data
        // Robolectric saw loaded.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.content_subtitle_details)).getLastLoadData().data
                .contains("Extended highlights: Arsenal and Chelsea."));
        // Custom fields are read as the flattened texts of every TextView under the layout, labels
        // and values alike.
        List<String> fields = texts(page.findViewById(R.id.custom_fieldlayout));
        assertTrue(fields.toString(), fields.contains("Competition") && fields.contains("Premier League"));
        assertEquals("Quality", text(page, R.id.dropdown_name1));
        assertEquals("Commentary", text(page, R.id.dropdown_name2));
    }


    /** A home detail card (callProductDetail by box id) and a share link (?ref=) open their items in full. */
    @Test
    public void homeCardAndShareLinkOpenTheirItems() throws Exception {
        Activity host = Detail.host();
        // Opening by id starts the detail screen from host, the same way a home card does.
        MegoPublishSDK.callProductDetail(host, "1002", "home");
        View card = shown(next(host, ItemDetailActivity.class));
        assertEquals("Chelsea v Liverpool", text(card, R.id.content_title));
        assertEquals("13.00 $", text(card, R.id.sub_cate_itempricedis));
        assertTrue(texts(card.findViewById(R.id.custom_fieldlayout)).contains("2026-04-13 20:00:00"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/share?ref=1003"))).setup().get();
        // The share screen reads ref from the link and starts the detail screen for item 1003.
        View shared = shown(next(share, ItemDetailActivity.class));
        assertEquals("Liverpool v Everton", text(shared, R.id.content_title));
        assertEquals(1, ((ViewPager) shared.findViewById(R.id.content_viewpager)).getAdapter().getCount());
        assertTrue(shadowOf((WebView) shared.findViewById(R.id.content_subtitle_details)).getLastLoadData().data
                .contains("Liverpool and Everton"));
    }

    /** Re-created from its saved state (as on rotation), the item page, a tab page of its fields and the no-data page come back. */
    @Test
    public void detailPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        ArrayList<MecomMainView> rows = Detail.rows("100");
        Activity host = Detail.host();
        ActivityResolver.LaunchActivity(host, rows.get(1).getType(), rows.get(1).id, rows.get(1), rows, 1, false, "1", rows.get(1).catId, null);
        // The controller is kept, not just the activity, so recreated can drive its lifecycle.
        ActivityController<ItemDetailActivity> item = Robolectric.buildActivity(ItemDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shown(item.get());
        // A tab page built from a JSON field spec is added on top, to check that a fragment with
        // constructor arguments also comes back.
        item.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabViewFragment(
                "{\"tab_title\":\"Stats\",\"fields\":[{\"field_type\":\"6\",\"field_name\":\"Shots\",\"field_value\":[\"12\"]}]}")).commitNow();
        ItemDetailActivity again = recreated(item);
        assertEquals("Arsenal v Chelsea", text(shown(again), R.id.content_title));
        assertTrue(texts(fragment(again, TabViewFragment.class).getView()).contains("Shots"));

        // No item has id 9999, so this detail screen ends on the no-data page.
        MegoPublishSDK.callProductDetail(host, "9999", "home");
        ActivityController<ItemDetailActivity> none = Robolectric.buildActivity(ItemDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        until(() -> fragment(none.get(), MegoBaseThemeNoDataBasic.class) != null);
        // The recreated no-data screen must again hold the no-data fragment and its message.
        View page = fragment(recreated(none), MegoBaseThemeNoDataBasic.class).getView();
        assertEquals(none.get().getString(R.string.megopublish_nodataproduct), text(page, R.id.nodatatextview));
    }

    private static ItemDetailActivity recreated(ActivityController<ItemDetailActivity> screen) {
        Bundle state = new Bundle();
        // The old screen is saved and then torn down, and a new one is built from the same intent
        // and bundle, as after a rotation.
        screen.saveInstanceState(state).pause().stop().destroy();
        return Robolectric.buildActivity(ItemDetailActivity.class, screen.getIntent()).setup(state).get();
    }

    /** The item's picture (its video thumbnail) loads, and then share sends the picture and the text. */
    @Test
    public void shareSendsThePictureAndTheText() throws Exception {
        ItemDetailActivity detail = openFromList("100", 1);
        View share = shown(detail).findViewById(R.id.shareBtn);
        ImageView picture = (ImageView) fragment(detail, BasicItem_VPager.class).getView().findViewById(R.id.content_image);
        // The click waits until the button is visible and the picture has loaded, since the shared
        // stream is checked below.
        until(() -> share.getVisibility() == View.VISIBLE && picture.getDrawable() != null);
        share.performClick();
        // The started intent is a chooser; the share intent it wraps sits under EXTRA_INTENT.
        Intent sent = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("(Arsenal v Chelsea)"));
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /** Every choice of the variant dropdowns shows that variant's price and stock from the server. */
    @Test
    public void everyVariantShowsItsPriceAndStock() throws Exception {
        View page = shown(openFromList("100", 1));
        Spinner quality = (Spinner) page.findViewById(R.id.quantity_spinner);
        Spinner commentary = (Spinner) page.findViewById(R.id.color_spinner);
        // There are three entries: the hint at 0 and two choices, so the variant rows below use
        // positions 1 and 2.
        assertEquals(3, quality.getCount());
        // {quality, commentary, price, old price, stock line}, as data.json's variants of item 1001 hold them.
        String[][] variants = {
                {"1", "1", "12.00 $", "14.00 $", "Only 3 left"},
                {"1", "2", "13.00 $", "15.00 $", ""},
                {"2", "1", "8.00 $", "10.00 $", "Not available"},
                {"2", "2", "9.00 $", "11.00 $", "Only 1 left"}};
        for (String[] v : variants) {
            choose(quality, Integer.parseInt(v[0]));
            choose(commentary, Integer.parseInt(v[1]));
            // Waits on the price, which changes once the chosen variant is applied, before the
            // other fields are read.
            until(() -> v[2].equals(text(page, R.id.sub_cate_itempricedis)));
            assertEquals(v[3], text(page, R.id.txt_buy));
            View stock = page.findViewById(R.id.total_quantity);
            // A hidden stock line counts as empty text, so the variant without a line expects an
            // empty string.
            assertEquals(v[4], stock.getVisibility() == View.VISIBLE ? text(page, R.id.total_quantity) : "");
            // An unavailable variant has no cart controls.
            assertEquals(!v[4].equals("Not available"), page.findViewById(R.id.viewSwitcher_item).getVisibility() == View.VISIBLE);
        }
    }

    /** The heart adds the item to the server's wish list, then removes it. */
    @Test
    public void favouriteHeartAddsAndRemovesOnTheServer() throws Exception {
        ItemDetailActivity detail = openFromList("100", 2);
        // Row 2 is item 1002, which the analytics test names Chelsea v Liverpool.
        View heart = shown(detail).findViewById(R.id.btn_fav1);
        heart.performClick();
        // Waits for the selected state before reading the server's wish list for this user.
        until(() -> heart.isSelected());
        // The server's list holds item 1002 alone.
        assertEquals("[\"1002\"]", Detail.favourites("MW-detail-1").toString());
        // Adding also opens a dialog, which its OK button closes before the second click.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        heart.performClick();
        until(() -> !heart.isSelected());
        assertEquals("[]", Detail.favourites("MW-detail-1").toString());
        // The activity's favourite flag is back at 0 after the removal.
        assertEquals(0, detail.favourite);
    }

    /** A picture set opens the gallery at its first image, whatever the tapped row, and the arrows step through the others. */
    @Test
    public void galleryOpensAtTheFirstImageAndSteps() throws Exception {
        ItemDetailActivity detail = openFromList("110", 1);
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Item 1 of box 110 is a picture set: the detail screen finishes itself and starts the
        // gallery.
        assertTrue(detail.isFinishing());
        GalleryViewAdvance gallery = next(detail, GalleryViewAdvance.class);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.full_imagespager);
        View forward = gallery.findViewById(R.id.content_forward);
        View back = gallery.findViewById(R.id.content_backward);
        // There are four images; three forward taps move from index 0 to 3, where forward is
        // hidden.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        forward.performClick();
        forward.performClick();
        forward.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, forward.getVisibility());
        // Forward on the last image stays there, so the next back goes one image back.
        forward.performClick();
        back.performClick();
        assertEquals(2, pager.getCurrentItem());
        back.performClick();
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Back is hidden on the first image, as forward is on the last.
        assertEquals(View.GONE, back.getVisibility());
    }

    /** The video field plays through the player and leaves a recently viewed row that the next item shows. */
    @Test
    public void videoPlaysAndTheNextItemShowsItAsRecentlyViewed() throws Exception {
        ItemDetailActivity detail = openFromList("100", 1);
        shown(detail);
        BasicItem_VPager first = fragment(detail, BasicItem_VPager.class);
        first.getView().findViewById(R.id.content_image).performClick();
        FullScreenYoutubeVideo video = next(detail, FullScreenYoutubeVideo.class);
        TextView player = (TextView) video.getFragmentManager().findFragmentById(R.id.youtubeplayerfragment).getView();
        // The player fragment reports its state as text; it reads playing with the video id before
        // time is advanced.
        until(() -> "yt1001: playing".equals(player.getText().toString()));
        // Three seconds of main-looper time carry the playback to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("yt1001: ended", player.getText().toString());
        video.finish();
        // The finished player returns the video id as its result.
        assertEquals("yt1001", shadowOf(video).getResultIntent().getStringExtra("video"));

        Activity host = Detail.host();
        MegoPublishSDK.callProductDetail(host, "1002", "home");
        View next = shown(next(host, ItemDetailActivity.class));
        // The suggestion strip now shows, holding one recently viewed row for the item opened
        // before.
        assertEquals(View.VISIBLE, next.findViewById(R.id.bottom_suggestion).getVisibility());
        RecyclerView recent = (RecyclerView) next.findViewById(R.id.list_suggestion);
        // Lays out the list so its first view holder exists and can be read.
        Detail.layout(recent);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("Arsenal v Chelsea", text(recent.findViewHolderForAdapterPosition(0).itemView, R.id.text_large));
    }

    /** The detail's add, plus and minus change the count, the cart bar's items and total, and the cart's lines. */
    @Test
    public void detailCartControlsChangeCountsAndTotals() throws Exception {
        ItemDetailActivity detail = openFromList("100", 3);
        View page = shown(detail);
        View bar = detail.findViewById(R.id.ll_carttheme15);
        // The cart bar stays hidden while the cart is empty.
        assertEquals(View.GONE, bar.getVisibility());
        page.findViewById(R.id.additem_item).performClick();
        assertEquals("1", text(page, R.id.txt_itemcount_item));
        assertEquals("1 item", ((TextView) detail.findViewById(R.id.txt_cart_value_theme15)).getText().toString());
        // Row 3 costs 18.00, so one item totals 18.00 $.
        assertEquals("18.00 $", ((TextView) detail.findViewById(R.id.txt_cart_valueprice_theme15)).getText().toString());
        page.findViewById(R.id.btn_plus_item).performClick();
        page.findViewById(R.id.btn_plus_item).performClick();
        // Add gives 1, the two plus taps make 3 and minus leaves 2, so the total is 2 x 18.00 =
        // 36.00.
        page.findViewById(R.id.btn_minus_item).performClick();
        assertEquals("2", text(page, R.id.txt_itemcount_item));
        assertEquals("2 items", ((TextView) detail.findViewById(R.id.txt_cart_value_theme15)).getText().toString());
        assertEquals("36.00 $", ((TextView) detail.findViewById(R.id.txt_cart_valueprice_theme15)).getText().toString());

        bar.performClick();
        // Tapping the bar opens the cart, whose lines are read from every text in its window.
        Activity cart = next(detail, CartActivity.class);
        List<String> lines = texts(cart.getWindow().getDecorView());
        assertTrue(lines.toString(), lines.contains("Liverpool v Everton x2 $36.00") && lines.contains("Total: 2 items, $36.00"));
    }

    /** A variant is its own cart line, and plus stops at the variant's stock. */
    @Test
    public void variantCartLineStopsAtItsStock() throws Exception {
        ItemDetailActivity detail = openFromList("100", 1);
        View page = shown(detail);
        choose((Spinner) page.findViewById(R.id.quantity_spinner), 2);
        choose((Spinner) page.findViewById(R.id.color_spinner), 2);
        // This variant has one left, which the stock line shows before the add.
        until(() -> "Only 1 left".equals(text(page, R.id.total_quantity)));
        page.findViewById(R.id.additem_item).performClick();
        page.findViewById(R.id.btn_plus_item).performClick();
        // Plus at the stock limit leaves the count at 1.
        assertEquals("1", text(page, R.id.txt_itemcount_item));
        // The variant's line is kept under its own key, so the plain item id holds none.
        assertEquals(1, detail.megoPublishCart.getCartInstance().getCartItemQuantity("1001-sd-es"));
        assertEquals(0, detail.megoPublishCart.getCartInstance().getCartItemQuantity("1001"));
        assertEquals("9.00 $", ((TextView) detail.findViewById(R.id.txt_cart_valueprice_theme15)).getText().toString());
    }

    /** With analytics on (get-host), the user's registration and the wish list events reach the analytics host. */
    @Test
    public void analyticsEventsReachTheServer() throws Exception {
        JsonObject analytics = new JsonObject();
        analytics.addProperty("enable", true);
        analytics.addProperty("destinaltion", 0);
        analytics.addProperty("pagesenable", false);
        analytics.addProperty("sessionrecoeding", false);
        // Feeding a get-host style analytics block turns event sending on for this test.
        MegoAnalytics.getInstance(app).parseResponse(new JSONObject(analytics.toString()));
        // The token set here is the one the register_user event carries below.
        new AuthorisedPreference(app).setTokenKey("TK-new");

        View heart = shown(openFromList("100", 2)).findViewById(R.id.btn_fav1);
        heart.performClick();
        until(() -> heart.isSelected());
        heart.performClick();
        // Waits until three events have arrived, for registration, add and remove, before reading
        // them in order.
        until(() -> Detail.events("MW-detail-1").size() == 3);
        JsonArray events = Detail.events("MW-detail-1");
        assertEquals("register_user", event(events, 0).get("event").getAsString());
        assertEquals("TK-new", event(events, 0).getAsJsonObject("data").get("tokenkey").getAsString());
        assertEquals("wishlist_added", event(events, 1).get("event").getAsString());
        assertEquals("Chelsea v Liverpool", event(events, 1).getAsJsonObject("data").get("name").getAsString());
        // The price goes as 13, not as the shown 13.00 $.
        assertEquals("13", event(events, 1).getAsJsonObject("data").get("price").getAsString());
        assertEquals("wishlist_removed", event(events, 2).get("event").getAsString());

        // In a list, a cart addition and then a removal each go as their own event.
        Activity host = Detail.host();
        // The deep link opens the box 100 list, whose activity serves as the context for the cart
        // calls.
        com.syrofen.megobase.handler.Utility.callDeeplink("Premier League:100", "Premier League", host, new ArrayList<Object>());
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        AppMainActitivty list = next(host, AppMainActitivty.class);
        MecomMainView row = Detail.rows("100").get(1);
        // true adds and false removes one of the row, and each sends its own event.
        Utility.getCartCount(list, row, true, 1, "$");
        Utility.getCartCount(list, row, false, 1, "$");
        List<String> cart = new ArrayList<>();
        // Polls the recorded events, keeping only cart additions and removals, until both have
        // arrived.
        until(() -> {
            cart.clear();
            for (com.google.gson.JsonElement e : Detail.events("MW-detail-1")) {
                String name = e.getAsJsonObject().get("event").getAsString();
                if (name.equals("product_added") || name.equals("product_removed")) cart.add(name);
            }
            return cart.size() == 2;
        });
        assertEquals("[product_added, product_removed]", cart.toString());
    }

    // ---- helpers

    private static JsonObject event(JsonArray events, int i) {
        return events.get(i).getAsJsonObject();
    }

    /** Picks entry `position` of a dropdown (0 is its hint) as a user does. */
    private static void choose(Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
        // Lays out the whole window after the selection; the wait then checks that the spinner
        // reports it.
        Detail.layout(spinner.getRootView());
        until(() -> spinner.getSelectedItemPosition() == position);
    }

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
        // Both the fragment and its view must exist; a fragment not yet created has a null view.
        until(() -> fragment(detail, MegoBaseTheme15Basic.class) != null && fragment(detail, MegoBaseTheme15Basic.class).getView() != null);
        View view = fragment(detail, MegoBaseTheme15Basic.class).getView();
        Detail.layout(view);
        return view;
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached yet.
     */
    public static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type) {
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

    /**
     * Collects texts depth first in child order; a TextView subclass such as a Button counts too.
     */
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
