/*
 * Robolectric tests drive the catalogue list screens against a local replacement server reached
 * through the Lists helper. Each test starts from a bare host activity, calls an SDK entry point,
 * deep link or web link, builds the activity that call started, and polls the main looper with
 * until() until the list adapter holds the expected rows. The row helpers read the adapter's list
 * but skip null and ad entries, so counts and titles cover items only. Some tests add boxes or
 * items to the server's in-memory catalogue before any screen asks for them, and attribute() reads
 * item attributes back from that same data to check filter results. setUp and tearDown bracket
 * every test with Lists.start and Lists.stop.
 */
package com.syrofen.megopublish.lists;

import static com.syrofen.megopublish.detail.CatalogueDetailTest.fragment;
import static com.syrofen.megopublish.lists.Lists.fragment;
import static com.syrofen.megopublish.lists.Lists.list;
import static com.syrofen.megopublish.lists.Lists.next;
import static com.syrofen.megopublish.lists.Lists.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.SearchAdapter;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.filter.FilteringActivity;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.FullScreenYoutubeVideo;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Details.BasicItem_VPager;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.SearchDataStore;
import com.syrofen.theme.bean.MecomMainView;
import com.talriza.WeblinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Catalogue lists: category list and page, view modes, sort, search, wish list, filter, web link. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueListsTest {

    /**
     * Application context returned by Lists.start; the tests use it to read string resources and
     * the search-history preference.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in as MW-lists-1, and favourites added during a test belong to
        // that id. favouritesAreKeptPerInstallation later switches to a second id.
        app = Lists.start("MW-lists-1");
    }

    @After
    public void tearDown() {
        Lists.stop();
    }

    // ---- jobs

    /** A home card's category lists the box's children and pages on scrolling to "Data Not found". */
    @Test
    public void categoryListsServerItemsAndPagesUntilTheLastPage() throws Exception {
        Activity host = Lists.host();
        // "Premier League:100" names box 100, the same box that premierLeague() opens through
        // callList.
        com.syrofen.megobase.handler.Utility.callDeeplink("Premier League:100", "Premier League", host, new ArrayList<Object>());
        // The deep link may start its activity later than this call, so the test polls until the
        // host has a started intent before building it.
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        AppMainActitivty screen = next(host, AppMainActitivty.class);
        PackFragmentAdvance list = fragment(screen);
        // The first page of box 100 holds 12 items, and row 0 is its first item.
        until(() -> rows(list).size() == 12);
        assertEquals("Premier League Goals", rows(list).get(0));
        assertEquals("Arsenal v Chelsea", rows(list).get(1));

        // Scrolling to the end asks for page 2, which brings the count to 24, two pages of 12.
        Lists.scrollToEnd(list(list));
        until(() -> rows(list).size() == 24);
        assertEquals("Brighton v Brentford", rows(list).get(23));

        // Page 3 is past the last: the loading row comes and goes, and paging stops.
        RecyclerView view = list(list);
        // Page 3 is asked for, and a loading row is appended (24 + 1 = 25). When the empty page
        // returns, that row is removed again, leaving 24.
        Lists.scrollToEnd(view);
        until(() -> view.getAdapter().getItemCount() == 25);
        until(() -> view.getAdapter().getItemCount() == 24);
        // A further scroll to the end after the empty page must not request more. settle lets any
        // such request run, and both the adapter and the fragment's own list stay at 24.
        Lists.scrollToEnd(view);
        Lists.settle();
        assertEquals(24, view.getAdapter().getItemCount());
        assertEquals(24, list.list.size());
    }

    /** The fab switches list, grid and small list, each with its rows. */
    @Test
    public void viewModesSwitchWithTheFab() throws Exception {
        AppMainActitivty screen = premierLeague();
        RecyclerView view = list(fragment(screen));
        // The fab's tag names the current mode, and each mode uses its own row layout, seen
        // through the first child's tag.
        assertEquals("list", screen.fab.getTag());
        assertEquals("theme15_list_row", firstRow(view).getTag());

        screen.fab.performClick();
        assertEquals("grid", screen.fab.getTag());
        // Only grid mode swaps in a GridLayoutManager; the small list goes back to a linear
        // manager.
        assertTrue(view.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("theme15_grid_view", firstRow(view).getTag());

        screen.fab.performClick();
        assertEquals("list_small", screen.fab.getTag());
        assertTrue(!(view.getLayoutManager() instanceof GridLayoutManager));
        assertEquals("theme15list_row_noimage", firstRow(view).getTag());

        // A third click closes the cycle list → grid → list_small → list.
        screen.fab.performClick();
        assertEquals("list", screen.fab.getTag());
        assertEquals("theme15_list_row", firstRow(view).getTag());
    }

    /** The sort popup orders the rows by price, low to high and high to low. */
    @Test
    public void sortOrdersRowsByPriceBothWays() throws Exception {
        AppMainActitivty screen = premierLeague();
        PackFragmentAdvance list = fragment(screen);

        // Choice 0 of the sort popup is low to high and choice 1 is high to low, as the two loops
        // check with <= and >=.
        sortBy(screen, 0);
        List<Double> up = prices(list);
        assertEquals(12, up.size());
        for (int i = 1; i < up.size(); i++) {
            assertTrue(up + " ascending", up.get(i - 1) <= up.get(i));
        }
        sortBy(screen, 1);
        List<Double> down = prices(list);
        for (int i = 1; i < down.size(); i++) {
            assertTrue(down + " descending", down.get(i - 1) >= down.get(i));
        }
        // Both orders hold the same rows, so the last ascending price equals the first descending
        // one.
        assertEquals(up.get(up.size() - 1), down.get(0));
    }

    /** Search results sort by price with their ad rows, which keep their places. */
    @Test
    public void searchResultsWithAdRowsSortByPrice() throws Exception {
        Activity host = Lists.host();
        // The term "v" matches any title containing it, such as "Arsenal v Chelsea", which gives
        // enough results for ad rows to appear.
        MegoPublishSDK.callSearchItem(host, "", "v", "item");
        AppSearchActivity search = next(host, AppSearchActivity.class);
        PackFragmentAdvance results = fragment(search);
        // More than five items are needed so that at least one ad position (index 4) exists.
        until(() -> rows(results).size() > 5);
        sortBy(search, 0);
        List<Double> up = prices(results);
        for (int i = 1; i < up.size(); i++) {
            assertTrue(up + " ascending", up.get(i - 1) <= up.get(i));
        }
        List<MecomMainView> all = ((ThemeAdaptorAdvance) list(results).getAdapter()).getList();
        // Ad rows must sit at every fifth position after sorting. For example, i = 4 gives (4 + 1)
        // % 5 == 0, so it is an ad, while i = 5 gives 6 % 5 != 0, so it is an item.
        for (int i = 0; i < all.size(); i++) {
            assertEquals("row " + i, (i + 1) % 5 == 0, all.get(i).isAds);
        }
    }

    /** A category page with ad rows draws every item as an item on later pages and pages to the last one. */
    @Test
    public void categoryPageWithAdRowsShowsEveryItemAndPagesToTheEnd() throws Exception {
        Activity host = Lists.host();
        // callCategoryList opens the box in AppRootDetail, not in AppMainActitivty.
        MegoPublishSDK.callCategoryList(host, "100", "Premier League");
        PackFragmentAdvance list = fragment(next(host, AppRootDetail.class));
        until(() -> rows(list).size() == 12);
        RecyclerView view = list(list);
        ThemeAdaptorAdvance adapter = (ThemeAdaptorAdvance) view.getAdapter();
        Lists.scrollToEnd(view);
        until(() -> rows(list).size() == 24);
        // View type 3 marks exactly the ad entries, so items are never drawn as ads.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals("row " + i, adapter.getItemViewType(i) == 3, adapter.getList().get(i).isAds);
        }
        // Page 3 is asked for (the loading row comes) and is past the last.
        Lists.scrollToEnd(view);
        // 30 entries are 24 items plus 6 ads, at indexes 4, 9, 14, 19, 24 and 29. The loading row
        // for page 3 makes 31, and it goes back to 30 once that page comes back past the end.
        until(() -> adapter.getItemCount() == 31);
        until(() -> adapter.getItemCount() == 30);
    }

    /** An empty category says so, in AppRootDetail as in a host that is no Theme (MainActivity's content). */
    @Test
    public void emptyCategorySaysSo() throws Exception {
        // Box 400 is added to the server catalogue with no items, so both screens get an empty
        // category.
        JsonObject box = new JsonObject();
        box.addProperty("boxid", "400");
        box.addProperty("title", "Europa League");
        box.addProperty("type", "category");
        Lists.server.data().getAsJsonObject("catalogue").getAsJsonArray("boxes").add(box);
        Activity host = Lists.host();
        MegoPublishSDK.callCategoryList(host, "400", "Europa League");
        PackFragmentAdvance root = fragment(next(host, AppRootDetail.class));
        // A plain AppCompatActivity hosts the fragment returned by getProductWithFab. commitNow
        // attaches it at once, so its view exists for the loop below.
        AppCompatActivity plain = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MegoPublishSDK.getProductWithFab(plain, "400", (fragment, fab) ->
                plain.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow());
        // Both the AppRootDetail list and the plainly hosted list must show the same no-product
        // text.
        for (PackFragmentAdvance list : Arrays.asList(root, fragment(plain))) {
            TextView empty = (TextView) list.getView().findViewById(R.id.nodatatextview);
            until(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.megopublish_nodataproduct), empty.getText().toString());
        }
    }

    /** A video row whose id is blank opens its item like any row, and its Play says "not playable". */
    @Test
    public void blankVideoRowOpensItsItemWhosePlayIsNotPlayable() throws Exception {
        JsonObject catalogue = Lists.server.data().getAsJsonObject("catalogue");
        JsonObject box = new JsonObject();
        box.addProperty("boxid", "500");
        box.addProperty("title", "FA Cup");
        box.addProperty("type", "category");
        catalogue.getAsJsonArray("boxes").add(box);
        // deepCopy leaves the first catalogue item untouched. The copy gets its own id 5001, box
        // 500 and a blank-space video id.
        JsonObject item = catalogue.getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
        item.addProperty("id", "5001");
        item.addProperty("boxid", "500");
        item.addProperty("youtube_file_name", " ");
        catalogue.getAsJsonArray("items").add(item);
        Activity host = Lists.host();
        MegoPublishSDK.callList(host, "500", "FA Cup");
        AppMainActitivty screen = next(host, AppMainActitivty.class);
        PackFragmentAdvance list = fragment(screen);
        // Box 500 holds only the copied item, so exactly one row appears.
        until(() -> rows(list).size() == 1);
        firstRow(list(list)).performClick();

        ItemDetailActivity detail = next(screen, ItemDetailActivity.class);
        // The pager fragment and its view both come later than the activity itself, so the wait
        // covers both.
        until(() -> fragment(detail, BasicItem_VPager.class) != null && fragment(detail, BasicItem_VPager.class).getView() != null);
        fragment(detail, BasicItem_VPager.class).getView().findViewById(R.id.content_image).performClick();
        FullScreenYoutubeVideo video = next(detail, FullScreenYoutubeVideo.class);
        // The cast expects the player fragment's view to be a TextView, whose text reports the
        // playback state.
        TextView player = (TextView) video.getFragmentManager().findFragmentById(R.id.youtubeplayerfragment).getView();
        until(() -> "not playable".equals(player.getText().toString()));
    }

    /** A search submitted in the list opens AppSearchActivity with the matches and keeps the term. */
    @Test
    public void searchInTheListOpensResultsAndKeepsTheTerm() throws Exception {
        AppMainActitivty screen = premierLeague();
        shadowOf(screen).clickMenuItem(R.id.search);
        // Submitting true makes the query a search submit, which starts AppSearchActivity from the
        // list screen.
        screen.searchView.setQuery("Arsenal", true);

        AppSearchActivity search = next(screen, AppSearchActivity.class);
        PackFragmentAdvance results = fragment(search);
        // Exactly three titles contain "Arsenal", in this order.
        until(() -> rows(results).size() == 3);
        assertEquals(Arrays.asList("Arsenal v Chelsea", "Forest v Arsenal", "Arsenal v Spurs"), rows(results));

        // A fresh SearchAdapter reads the stored history. Filtering "ars" finding "Arsenal" shows
        // that the submitted term was kept.
        SearchAdapter history = new SearchAdapter(screen);
        history.getFilter().filter("ars");
        until(() -> history.getCount() == 1);
        assertEquals("Arsenal", history.getItem(0));
    }

    /** The wish list shows the added items under its title and drops the one removed on the detail screen. */
    @Test
    public void wishListShowsAddedItemsAndDropsARemovedOne() throws Exception {
        Activity host = Lists.host();
        // Both favourites are added on the server through the same call the heart makes, each
        // awaited before the next.
        favourite(host, "1001", RestApiController.ADD_FAV);
        favourite(host, "1015", RestApiController.ADD_FAV);

        MegoPublishSDK.callMyFavourite(host, "My Picks");
        MyFavActivity wishes = next(host, MyFavActivity.class);
        PackFragmentAdvance list = fragment(wishes);
        until(() -> rows(list).size() == 2);
        // 1001 and 1015 come back in this order as "Arsenal v Chelsea" and "Madrid v Barcelona".
        assertEquals(Arrays.asList("Arsenal v Chelsea", "Madrid v Barcelona"), rows(list));
        assertTrue(wishes.searchView_menu.isVisible());
        assertEquals(View.VISIBLE, wishes.findViewById(R.id.main_fab).getVisibility());
        assertEquals("My Picks", ((TextView) wishes.findViewById(R.id.btn_title)).getText().toString());

        // The detail screen of the last row deletes it on the server and says so on return.
        favourite(host, "1015", RestApiController.FAV_DELETE);
        // The server delete comes first, then a return from the detail screen is simulated with
        // request 188, position 1 and ischangefav true. The wish list must drop row 1 from its
        // list on that result alone.
        Intent detail = new Intent(wishes, AppRootDetail.class);
        wishes.startActivityForResult(detail, 188);
        shadowOf(wishes).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("ifRefreshedfav", 0).putExtra("position", 1).putExtra("ischangefav", true));
        assertEquals(Arrays.asList("Arsenal v Chelsea"), rows(list));

        // Reopening the wish list reads the server again and finds only the one favourite left.
        MegoPublishSDK.callMyFavourite(host, "My Picks");
        PackFragmentAdvance again = fragment(next(host, MyFavActivity.class));
        until(() -> rows(again).size() == 1);
    }

    /** FilteringActivity, started as AppMainActitivty starts it, lists the filters and brings back only the matches. */
    @Test
    public void filterListsServerFiltersAndAppliesAChoice() throws Exception {
        AppMainActitivty screen = premierLeague();
        // The intent is started for result from the screen, so receiveResult below can match it as
        // that request.
        Intent intent = filterIntent(screen);
        FilteringActivity filter = Lists.show(Robolectric.buildActivity(FilteringActivity.class, intent));
        RecyclerView titles = (RecyclerView) filter.findViewById(R.id.filtering_title_list);
        RecyclerView values = (RecyclerView) filter.findViewById(R.id.subcategory_list);
        until(() -> titles.getAdapter() != null && values.getAdapter() != null);
        // The server gives two filter titles, and the first title shows two values.
        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals(2, values.getAdapter().getItemCount());

        clickValue(values, "2025/26");
        filter.findViewById(R.id.apply_filter).performClick();
        until(() -> shadowOf(filter).getResultIntent() != null);

        // The filter's result intent is handed back to the list screen as its activity result.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // 13 of box 100's items have season 2025/26.
        until(() -> adapterRows(fragment(screen)).size() == 13);
        // After the filter, the sort orders the filtered rows.
        sortBy(screen, 0);
        List<MecomMainView> shown = adapterRows(fragment(screen));
        assertEquals(13, shown.size());
        for (MecomMainView row : shown) {
            // Each shown row's season is checked against the server data by item id.
            assertEquals(row.tittle, "2025/26", attribute(row.id, "Season"));
        }
    }

    /** For the catalogue: a /a/ web link opens its category by its friendly key. */
    @Test
    public void webLinkOpensItsCategoryByFriendlyKey() throws Exception {
        // The /a/ path carries the friendly key "premier-league", which must lead to the Premier
        // League category with its 12-item first page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/a/premier-league"));
        WeblinkActivity web = Lists.show(Robolectric.buildActivity(WeblinkActivity.class, link));
        AppRootDetail category = next(web, AppRootDetail.class);
        PackFragmentAdvance list = fragment(category);
        // fragment() may not find the list until the activity has added it, hence the null check
        // inside the wait.
        until(() -> list != null && rows(list).size() == 12);
        assertEquals("Premier League Goals", rows(list).get(0));
    }

    // ---- rules

    /** Favourites are kept per installation, and an empty wish list says so. */
    @Test
    public void favouritesAreKeptPerInstallation() throws Exception {
        Activity host = Lists.host();
        favourite(host, "1001", RestApiController.ADD_FAV);
        // After switching to MW-lists-2, the favourite added under MW-lists-1 must not appear.
        Lists.signInAs(app, "MW-lists-2");
        // With a null title, the wish list falls back to the megopublish_my_fav string.
        MegoPublishSDK.callMyFavourite(host, null);
        MyFavActivity wishes = next(host, MyFavActivity.class);
        TextView empty = (TextView) fragment(wishes).getView().findViewById(R.id.nodatatextview);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.megopublish_nodataproduct_whishlist), empty.getText().toString());
        assertEquals(app.getString(R.string.megopublish_my_fav), ((TextView) wishes.findViewById(R.id.btn_title)).getText().toString());
    }

    /** The history keeps ten unique terms, dropping the oldest; a search without matches says so. */
    @Test
    public void searchHistoryKeepsTenTermsAndNoMatchSaysSo() throws Exception {
        SearchDataStore stored = new SearchDataStore();
        // term0 to term9 fill the history to its ten-term limit, oldest first.
        for (int i = 0; i < 10; i++) {
            stored.searchdata.add("term" + i);
        }
        new AppPreference(app).setString("searchdatahistory", new Gson().toJson(stored));
        Activity host = Lists.host();
        // The new term must push out the oldest, term0, leaving ten terms with "zzz nothing" among
        // them.
        MegoPublishSDK.callSearchItem(host, "", "zzz nothing", "item");
        AppSearchActivity search = next(host, AppSearchActivity.class);

        // The history is read right after the activity is built, so the term is already stored by
        // then.
        SearchDataStore now = new Gson().fromJson(new AppPreference(app).getString("searchdatahistory"), SearchDataStore.class);
        assertEquals(10, now.searchdata.size());
        assertTrue(now.searchdata.contains("zzz nothing"));
        assertTrue(!now.searchdata.contains("term0"));

        TextView empty = (TextView) fragment(search).getView().findViewById(R.id.nodatatextview);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.megopublish_nodataproduct), empty.getText().toString());
    }

    /** Values of one filter widen the choice, values of two filters narrow it. */
    @Test
    public void filterValuesWidenWithinAFilterAndNarrowAcross() throws Exception {
        AppMainActitivty screen = premierLeague();
        FilteringActivity filter = Lists.show(Robolectric.buildActivity(FilteringActivity.class, filterIntent(screen)));
        RecyclerView titles = (RecyclerView) filter.findViewById(R.id.filtering_title_list);
        RecyclerView values = (RecyclerView) filter.findViewById(R.id.subcategory_list);
        until(() -> titles.getAdapter() != null && values.getAdapter() != null);
        // One value from the first title is picked, then the second title is opened. Its two
        // values, Short and Extended, are combined with OR, and the result is ANDed with the
        // season.
        clickValue(values, "2025/26");
        // The titles list is laid out so that child 1, the second title, exists to be clicked.
        Lists.layout(titles);
        titles.getChildAt(1).performClick();
        clickValue(values, "Short");
        clickValue(values, "Extended");
        filter.findViewById(R.id.apply_filter).performClick();
        until(() -> shadowOf(filter).getResultIntent() != null);

        // The result is read straight from the "filterresult" extra, whose JSON "data" array holds
        // the matching rows.
        List<MecomMainView> rows = Arrays.asList(new Gson().fromJson(
                new com.google.gson.JsonParser().parse(shadowOf(filter).getResultIntent().getStringExtra("filterresult"))
                        .getAsJsonObject().get("data"), MecomMainView[].class));
        for (MecomMainView row : rows) {
            assertEquals("2025/26", attribute(row.id, "Season"));
            assertTrue(row.tittle, Arrays.asList("Short", "Extended").contains(attribute(row.id, "Format")));
        }
        // 8 items match season 2025/26 with a Short or Extended format.
        assertEquals(8, rows.size());
    }

    // ---- helpers

    private static List<String> rows(PackFragmentAdvance fragment) {
        // Titles of item rows in adapter order, with ads and null entries left out.
        List<String> titles = new ArrayList<>();
        for (MecomMainView row : adapterRows(fragment)) {
            titles.add(row.tittle);
        }
        return titles;
    }

    /**
     * Returns an empty list while the adapter is still unset, so until() conditions can poll
     * before the first page arrives.
     */
    private static List<MecomMainView> adapterRows(PackFragmentAdvance fragment) {
        List<MecomMainView> rows = new ArrayList<>();
        RecyclerView view = list(fragment);
        if (view.getAdapter() != null) {
            for (MecomMainView row : ((ThemeAdaptorAdvance) view.getAdapter()).getList()) {
                // Null entries and ad rows are skipped, so sizes count only items.
                if (row != null && !row.isAds) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * Opens box 100 through callList and returns once its first page of 12 is shown.
     */
    private AppMainActitivty premierLeague() throws Exception {
        Activity host = Lists.host();
        MegoPublishSDK.callList(host, "100", "Premier League");
        AppMainActitivty screen = next(host, AppMainActitivty.class);
        PackFragmentAdvance list = fragment(screen);
        until(() -> rows(list).size() == 12);
        return screen;
    }

    private static View firstRow(RecyclerView view) {
        // A RecyclerView has children only after measure and layout, so the list is laid out
        // before child 0 is read.
        Lists.layout(view);
        return view.getChildAt(0);
    }

    private static List<Double> prices(PackFragmentAdvance fragment) {
        List<Double> prices = new ArrayList<>();
        for (MecomMainView row : adapterRows(fragment)) {
            // getPrevprice is the value the sort assertions compare.
            prices.add(row.getPrevprice());
        }
        return prices;
    }

    private static void sortBy(Activity screen, int choice) throws Exception {
        // The sort menu item opens a dialog. Its choices list is laid out before the chosen row is
        // clicked.
        shadowOf(screen).clickMenuItem(R.id.sort_click);
        RecyclerView choices = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.main_list_sort);
        Lists.layout(choices);
        choices.getChildAt(choice).findViewById(R.id.ripple_mainitem).performClick();
        // The dialog closing marks the choice as applied.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void clickValue(RecyclerView values, String value) {
        // Only the laid-out children are searched. A missing value fails the test instead of
        // passing silently.
        Lists.layout(values);
        for (int i = 0; i < values.getChildCount(); i++) {
            View row = values.getChildAt(i);
            if (value.equals(((TextView) row.findViewById(R.id.subcategory_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no filter value " + value);
    }

    private static Intent filterIntent(AppMainActitivty screen) {
        // As AppMainActitivty's filter item starts it.
        Intent intent = new Intent(screen, FilteringActivity.class);
        // The box id and the parent view bundle are the extras that FilteringActivity reads.
        // Request code 22 ties the result back to the screen.
        intent.putExtra("boxid", screen.parent_view.boxId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("details", screen.parent_view);
        intent.putExtra("details", bundle);
        screen.startActivityForResult(intent, 22);
        return intent;
    }

    private static String attribute(String itemId, String name) {
        // Looks the item up by id in the server catalogue. It returns null when no item has that
        // id.
        for (JsonElement e : Lists.server.data().getAsJsonObject("catalogue").getAsJsonArray("items")) {
            if (itemId.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().getAsJsonObject("attributes").get(name).getAsString();
            }
        }
        return null;
    }

    /** Adds or deletes a favourite as the detail screen's heart does. */
    private static void favourite(Context context, String cubeId, String action) throws Exception {
        // A one-element array lets the anonymous callback set a flag the wait can read. An error
        // also counts as answered, so the wait ends either way.
        final boolean[] answered = {false};
        new RestApiController(context, new Response() {
            @Override
            public void onResponseObtained(Object response, int responseType, boolean isCached) {
                answered[0] = true;
            }

            @Override
            public void onErrorObtained(String errorMsg, int responseType) {
                answered[0] = true;
            }
        }, 18, false).processFavourite(new MakeFavourite(context, cubeId, action));
        until(() -> answered[0]);
    }
}
