/*
 * Shows the detail screen for one catalogue item inside ItemDetailActivity: an image pager with
 * page dots, title, HTML description, price and stock block, up to three option dropdowns, a cart
 * counter or booking button, a store address card, custom icons, segments, suggestion and
 * similar-item rows and a native ad slot. onCreateView restores the item from its arguments and
 * then runs a fixed chain of init methods that each fill part of the layout. Dropdown picks flow
 * through addProduct into a price request, and the reply comes back in onResponseObtained, is kept
 * on the activity as resPrice, and redraws price, stock, pager and cart button. Cart count,
 * favourite flag, resPrice, position and the item list live on the host activity, which the code
 * casts to ItemDetailActivity everywhere, so the fragment only works inside that activity.
 */
package com.syrofen.megopublish.view.Details.Theme15;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.LruCache.ImageLoader;
import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.AddCustomField;
import com.syrofen.megopublish.customfield.Products;
import com.syrofen.megopublish.customfield.StoresAddress;
import com.syrofen.megopublish.customfield.bean.Custom;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.dependency.MegopublishSegment;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.suggestion.MegopublishSimilarAdapter;
import com.syrofen.megopublish.suggestion.MegopublishSuggestionAdapter;
import com.syrofen.megopublish.util.NothingSelectedSpinnerAdapter;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.megopublish.view.Details.BasicItem_VPager;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.ItemDetails_ViewPagerAdapter;
import com.syrofen.rest.incoming.CustomPriceRequest;
import com.syrofen.theme.bean.AddOnDetail;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Implements Response so price replies from restApiController land in onResponseObtained, and
 * IMarkCart so the host activity can call CartRefresh after the cart changes elsewhere.
 */
public class MegoBaseTheme15Basic extends Fragment implements View.OnClickListener, Response, ItemDetailActivity.IMarkCart {

    /**
     * List-level summary of the item (title, subtitle, prices, stock, ids, icons); read back from
     * the arguments bundle in onCreateView, so it survives re-creation.
     */
    private MecomMainView parent_view;
    /**
     * Full item detail (media, custom fields, description, segments); carried through the
     * arguments as a JSON string because the bundle only takes it in that form here.
     */
    private MegoBaseItem itemDetail;


    /**
     * Prefix put in front of every shown price; chosen in onCreateView from the stored preference,
     * else from parent_view, else empty.
     */
    private String currencysymbol;
    /**
     * The names do not match their use: doCustomProcess fills quantity_spinner with the first
     * eligible dropdown, color_spinner with the second and size_spinner with the third.
     */
    private Spinner quantity_spinner, size_spinner, color_spinner;
    private TextView dropdown_name1, dropdown_name2, dropdown_name3;
    private LinearLayout custom_fieldlayout, item_optionselector1, item_optionselector2, item_optionselector3;

    private TextView percent_amount, sub_cate_itempricedis, txt_buy, total_quantity;

    private NestedScrollView frame_main_maxim;

    private TextView btn_minus, btn_plus, txt_itemcount;
    private FrameLayout viewSwitcher;
    private LinearLayout ll_countview;
    private Button additem;
    private LinearLayout segment_hook;


    /**
     * Pager state: current_content is the page shown, prevPagerStatus the page recorded at the
     * last settle, which setViewPagerStatus compares against to pick the dot to clear.
     */
    private ViewPager content_viewpager;
    BasicItem_VPager theme1item;
    private int current_content = 0;
    private boolean isSwipe = true;
    private int prevPagerStatus = 0;

    /**
     * One dot per pager page, filled by initPaging only when there is more than one media entry;
     * index matches page index.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    private LinearLayout radio_ll;


    private TextView content_subtitle;
    private TextView content_title;
    private TextView total_views;
    private WebView content_subtitle_details;

    private ImageButton  content_forward, content_backward;
    private LinearLayout content_ratingll;


    private boolean isFromMyStuff;
    private Button btn_download;

    /**
     * Each flag turns true once a real (non-placeholder) entry is picked in its dropdown slot;
     * addProduct asks for a price only when every shown slot has its flag set.
     */
    private boolean issize_init, iscolor_init, isquantity_init;

    /**
     * One Products entry per shown dropdown slot, indexed by slot; doCustomProcess seeds each slot
     * with an empty itemid and addProduct replaces it on selection.
     */
    private ArrayList<Products> products;
    /**
     * Custom field data produced by AddCustomField in addDetailFragField; doCustomProcess reads
     * its fields and detail, so it must be set first.
     */
    private Custom custom;
    /**
     * Set by getDrobdownId when a dropdown is preselected from the add-on detail; the next
     * requestPrice sees it, skips the network call and clears it.
     */
    private boolean isaddOnField = false;

    /**
     * Sends custom price requests; replies are routed back to this fragment's onResponseObtained
     * because it is passed as the listener.
     */
    private RestApiController restApiController;
    private LinearLayout main_nested;

    private ImageView content_fav;
    private LinearLayout txt_bycross;
    private LinearLayout custom_addresslayout, main_Sociallayout, custom_icon_main;
    private TextView btn_title;
    private ImageView shareBtn;
    private LinearLayout bottom_suggestion;
    private LinearLayout similar_products;

    private AuthorisedPreference authorisedPreference;
    private AppPreference appPreference;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them, with the
     * arguments they were given.
     */
    public MegoBaseTheme15Basic() {
    }

    /**
     * Builds the fragment for one item and copies the same values into the arguments bundle, so
     * onCreateView takes one path whether the fragment was built here or re-created by the system.
     */
    public MegoBaseTheme15Basic(MecomMainView parent_view, MegoBaseItem itemDetail, boolean isFromMyStuff) {
        this.parent_view = parent_view;
        this.isFromMyStuff = isFromMyStuff;
        this.itemDetail = itemDetail;
        Bundle args = new Bundle();
        args.putParcelable("parent_view", parent_view);
        // MegoBaseItem travels as JSON text and is parsed again with Gson in onCreateView, so the
        // copy used there is a new object, not the one passed in.
        args.putString("itemDetail", new Gson().toJson(itemDetail));
        args.putBoolean("isFromMyStuff", isFromMyStuff);
        setArguments(args);
    }

    /**
     * Restores state from the arguments, sizes and fills the image area, then runs the init chain;
     * the order of that chain matters, as noted below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than trusting the fields, because after re-creation only
        // the bundle holds these values.
        parent_view = getArguments().getParcelable("parent_view");
        itemDetail = new Gson().fromJson(getArguments().getString("itemDetail"), MegoBaseItem.class);
        isFromMyStuff = getArguments().getBoolean("isFromMyStuff");
        View view = inflater.inflate(R.layout.theme15itemdetails, container, false);

        // shareBtn is looked up before the pager is built, because initPaging passes it into every
        // page fragment and initViews later attaches the click listener.
        shareBtn = (ImageView) view.findViewById(Resource.getId(getActivity(), "shareBtn"));
        appPreference = new AppPreference(getActivity());
        authorisedPreference = new AuthorisedPreference(getActivity());

        int height = Utility.getDetailHeight();
        // Currency choice: a valid stored main-page symbol wins; otherwise parent_view's symbol;
        // otherwise no symbol, so prices show as bare numbers.
        if (Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
            currencysymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        else if (Utility.isValid(parent_view.currencysymbol))
            currencysymbol = Utility.getCurrencySymbol(parent_view.currencysymbol);
        else currencysymbol = "";
        // This fragment is the Response listener, so every reply of this controller goes to
        // onResponseObtained or onErrorObtained.
        restApiController = new RestApiController(getActivity(), this, 16);
        radio_ll = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "radio_ll"));
        content_viewpager = (ViewPager) view.findViewById(Resource.getId(getActivity(), "content_viewpager"));
        additem = (Button) view.findViewById(R.id.additem_item);

        products = new ArrayList<>();
        main_nested = (LinearLayout) view.findViewById(R.id.main_nested);
        // When the cart module is present and the cart already holds items, the content gets
        // bottom padding of megopublish_size_50; otherwise the padding is reset to zero.
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController") && (((ItemDetailActivity) getActivity()).megoPublishCart.getCartInstance().getTotalCartItem()) > 0) {
            main_nested.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.megopublish_size_50));
        } else {
            main_nested.setPadding(0, 0, 0, 0);
        }
        init_actionBarAdvance(parent_view != null ? parent_view.tittle : "", view);

        // Cleared on every view creation; onClick sets it to true once the favourite button is
        // tapped.
        ItemDetailActivity.ischangefav = false;

        LinearLayout content_title_first_main = (LinearLayout) view.findViewById(R.id.content_title_first_main);
        LinearLayout plate_image_back = (LinearLayout) view.findViewById(R.id.plate_image_back);
        TextView content_title_first_new = (TextView) view.findViewById(R.id.content_title_first_new);
        ImageView view1 = (ImageView) view.findViewById(R.id.publish_pholder);

        AddCustomField mainActivity = new AddCustomField(getActivity());
        // The custom-field url decides both pager height and whether a url-only page is shown when
        // there is no media list.
        String url = mainActivity.getCustomFields_url(itemDetail.custom);

        // With an http url the pager is 200 px taller than the detail height, e.g. 600 becomes
        // 800; otherwise it uses the detail height as is.
        if (url.contains("http")) {
            content_viewpager.getLayoutParams().height = height + 200;
        } else {
            content_viewpager.getLayoutParams().height = height;
        }

        // Image source priority: the media list if it has any entry, else the custom-field url as
        // a single page, else a coloured placeholder tile with the pager hidden.
        if (itemDetail.media != null && itemDetail.media.size() > 0) {
            initPaging(itemDetail.media);
        } else if (Utility.isValid(url)) {
            initPaging(url);
        } else {
            // Placeholder background is picked by the item's list position modulo 4, so
            // neighbouring items get different images.
            plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(((ItemDetailActivity) getActivity()).position % 4, 1));


            String[] megopublish_color_code = getActivity().getResources().getStringArray(R.array.megopublish_color_code);
            // The first character of the trimmed title is shown on the tile only for a valid
            // default store type; otherwise the tile has no letter.
            Character c = parent_view.tittle.trim().charAt(0);
            if (Utility.isVAlidStoreType(MainApplication.getDefaultType())) {
                content_title_first_new.setText(c.toString());

            } else {
                content_title_first_new.setText("");
            }
            content_title_first_main.setVisibility(View.VISIBLE);
            content_viewpager.setVisibility(View.GONE);
            // Colour index wraps the list position over the colour array, e.g. position 7 with 5
            // colours gives index 2.
            int colorIndex = ((ItemDetailActivity) getActivity()).position % megopublish_color_code.length;
            content_title_first_main.setBackgroundColor(Color.parseColor(megopublish_color_code[colorIndex]));
                content_title_first_main.getLayoutParams().height = height;
        }
        // Order matters: initViews and initCartFields find the views that setParentData writes to,
        // addDetailFragField sets custom before setParentData runs doCustomProcess, and
        // initCustomAddress needs custom_addresslayout from initViews.
        initViews(view);
        addDetailFragField(view);
        initCartFields(view);
        setParentData();
        initCustomAddress(getActivity());
        manageViews();
        initSegments();
        initBottomSuggestion(view);
        init_ads(view);
        initBottomSimilarProducts(view);
        return view;

    }


    /**
     * Finds the add button's counter views and colours them with the app style; the add button
     * itself was found in onCreateView.
     */
    private void initCartFields(View convertView) {

        viewSwitcher = (FrameLayout) convertView.findViewById(R.id.viewSwitcher_item);


        btn_minus = (TextView) convertView.findViewById(R.id.btn_minus_item);
        btn_plus = (TextView) convertView.findViewById(R.id.btn_plus_item);
        txt_itemcount = (TextView) convertView.findViewById(R.id.txt_itemcount_item);
        ll_countview = (LinearLayout) convertView.findViewById(R.id.ll_countview_item);

        // When the booking module is present and this product is configured for booking in the
        // current store, the add button is relabelled as a booking button; its click in
        // initItemValue then books instead of adding to the cart.
        if (Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())) {
            additem.setText(getActivity().getResources().getString(R.string.book_item));
        }

        additem.setTextColor(Color.parseColor("#ffffff"));
        txt_itemcount.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        btn_minus.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        btn_plus.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));

        // Fill and stroke both use the app style colour for the add button; the counter text gets
        // a fixed light fill with the style colour as stroke.
        Utility.getDrawableTheme(additem, Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.getDrawableThemeStrokeGradient(additem, Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.getDrawableTheme(txt_itemcount, Color.parseColor("#E5E5EC"));
        Utility.getDrawableThemeStrokeGradient(txt_itemcount, Color.parseColor(MainApplication.getAppStyle().colorType));


    }

    /**
     * Does nothing unless viewSwitcher is visible; otherwise shows either the add button or the
     * counter from the activity's current count and re-binds all three click listeners each time
     * it runs.
     */
    private void initItemValue() {
        if (viewSwitcher.getVisibility() == View.VISIBLE) {

            int count = ((ItemDetailActivity) getActivity()).getCount();
            // A count above zero means the item is already in the cart, so the counter replaces
            // the add button.
            if (count > 0) {
                additem.setVisibility(View.GONE);
                ll_countview.setVisibility(View.VISIBLE);
                txt_itemcount.setText(String.valueOf(count));

            } else {
                additem.setVisibility(View.VISIBLE);
                ll_countview.setVisibility(View.GONE);
            }

            // Each tap checks connectivity first, then that a store is chosen (else opens location
            // selection), then books or adds to the cart.
            additem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (Utility.isOnline(getActivity())) {
                        if (Utility.getStoreId()) {
                            System.out.println("MegoBaseTheme21Basic.onClick check booking configure" + MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId()));
                            // Booking uses the variant cubeid from resPrice when a price reply has
                            // arrived, otherwise parent_view.boxId; errors from the booking call
                            // are logged and the screen stays as it was.
                            if (Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())) {
                                try {
                                    if (((ItemDetailActivity) getActivity()).resPrice != null)
                                        MegoPublishBooking.getBooking(getActivity()).callBookTable(getActivity(), parent_view.product_cubeid, ((ItemDetailActivity) getActivity()).resPrice.cubeid);
                                    else
                                        MegoPublishBooking.getBooking(getActivity()).callBookTable(getActivity(), parent_view.product_cubeid, parent_view.boxId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {


                                ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
                                // addtoCart with true adds one unit and returns the new count for
                                // this item; the counter replaces the add button right away.
                                int count = ((ItemDetailActivity) getActivity()).addtoCart(parent_view, true);
                                additem.setVisibility(View.GONE);
                                ll_countview.setVisibility(View.VISIBLE);
                                txt_itemcount.setText(String.valueOf(count));
                            }
                        } else {
                            Utility.startLocationActivity(getActivity());
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }

                }
            });


            // Removes one unit through addtoCart(parent_view, false); when the returned count
            // reaches 0 the add button comes back and the counter hides.
            btn_minus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (Utility.isOnline(getActivity())) {
                        if (Utility.getStoreId()) {
                            ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
                            int count = ((ItemDetailActivity) getActivity()).addtoCart(parent_view, false);

                            txt_itemcount.setText(String.valueOf(count));

                            if (count == 0) {
                                additem.setVisibility(View.VISIBLE);
                                ll_countview.setVisibility(View.GONE);
                            }
                        } else {
                            Utility.startLocationActivity(getActivity());
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }

                }
            });


            // Adds one unit only while stock allows; the stock limit comes from the variant reply
            // in resPrice if present, else from parent_view.
            btn_plus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (Utility.isOnline(getActivity())) {
                        if (Utility.getStoreId()) {
                            ResPrice resPrice = ((ItemDetailActivity) getActivity()).resPrice;
                            int oldCount = ((ItemDetailActivity) getActivity()).getCount();
                            String stock_q;
                            if (resPrice != null) {
                                stock_q = resPrice.stockquantity;
                            } else {
                                stock_q = parent_view.stock_quantity;
                            }

                            System.out.println("MegoBaseTheme11Basic.onClick chec fot test stock" + stock_q);

                            // Adds when stock is unknown (null), when the count is below the
                            // stock, or when stock is "-1"; e.g. stock "3" with count 2 adds, with
                            // count 3 it does not.
                            if (stock_q == null || oldCount < Integer.parseInt(stock_q) || stock_q.equalsIgnoreCase("-1")) {
                                ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
                                int count = ((ItemDetailActivity) getActivity()).addtoCart(parent_view, true);
                                txt_itemcount.setText(String.valueOf(count));
                            }
                        } else {
                            Utility.startLocationActivity(getActivity());
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }

                }
            });


        }
    }

    /**
     * Builds the custom-fields block for this item and keeps its Custom for doCustomProcess; the
     * first media entry, or null when there is none, is passed along with the box id and title.
     */
    private void addDetailFragField(View view) {

        AddCustomField mainActivity = new AddCustomField(getActivity());
        View view1 = mainActivity.getCustomFields(itemDetail.custom, itemDetail.media != null && itemDetail.media.size() > 0 ? itemDetail.media.get(0) : null, parent_view.boxId, parent_view.tittle);
        custom = mainActivity.getCustom();
        LinearLayout custom_fieldlayout = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_fieldlayout"));
        custom_fieldlayout.addView(view1);
    }

    /**
     * Finds the text, price, dropdown, address, social, segment and suggestion views by resource
     * name through Resource.getId and wires the click listeners that onClick dispatches on.
     */
    private void initViews(View view) {
        percent_amount = (TextView) view.findViewById(Resource.getId(getActivity(), "percent_amount"));
        content_subtitle = (TextView) view.findViewById(Resource.getId(getActivity(), "content_subtitle"));
        content_title = (TextView) view.findViewById(Resource.getId(getActivity(), "content_title"));
        total_views = (TextView) view.findViewById(Resource.getId(getActivity(), "total_views"));
        content_subtitle_details = (WebView) view.findViewById(Resource.getId(getActivity(), "content_subtitle_details"));
        content_forward = (ImageButton) view.findViewById(Resource.getId(getActivity(), "content_forward"));
        content_backward = (ImageButton) view.findViewById(Resource.getId(getActivity(), "content_backward"));

        quantity_spinner = (Spinner) view.findViewById(Resource.getId(getActivity(), "quantity_spinner"));
        size_spinner = (Spinner) view.findViewById(Resource.getId(getActivity(), "size_spinner"));
        color_spinner = (Spinner) view.findViewById(Resource.getId(getActivity(), "color_spinner"));
        item_optionselector1 = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector1"));
        item_optionselector2 = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector2"));
        item_optionselector3 = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector3"));
        sub_cate_itempricedis = (TextView) view.findViewById(Resource.getId(getActivity(), "sub_cate_itempricedis"));
        total_quantity = (TextView) view.findViewById(Resource.getId(getActivity(), "total_quantity"));
        custom_icon_main = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_icon_main"));
        txt_buy = (TextView) view.findViewById(Resource.getId(getActivity(), "txt_buy"));
        txt_bycross = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "txt_bycross"));
        custom_addresslayout = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_addresslayout"));
        main_Sociallayout = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "main_Sociallayout"));
        segment_hook = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "segment_hook"));
        frame_main_maxim = (NestedScrollView) view.findViewById(Resource.getId(getActivity(), "frame_main_maxim"));
        custom_fieldlayout = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_fieldlayout"));
        bottom_suggestion = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "bottom_suggestion"));
        similar_products = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "similar_products"));

        // Consuming the long click and disabling long-click stops the description WebView from
        // starting text selection.
        content_subtitle_details.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        content_subtitle_details.setLongClickable(false);


        dropdown_name1 = (TextView) view.findViewById(R.id.dropdown_name1);
        dropdown_name2 = (TextView) view.findViewById(R.id.dropdown_name2);
        dropdown_name3 = (TextView) view.findViewById(R.id.dropdown_name3);
        content_fav = (ImageView) view.findViewById(Resource.getId(getActivity(), "btn_fav1"));


        // Fully transparent ARGB value, so the layout background shows through the description.
        content_subtitle_details.setBackgroundColor(0x00000000);
        content_fav.setOnClickListener(this);
        content_forward.setOnClickListener(this);
        content_backward.setOnClickListener(this);
        shareBtn.setOnClickListener(this);


        // The favourite button is hidden when the app has favourites turned off; its listener
        // stays attached.
        if (!MainApplication.isFavourateEnable())
            content_fav.setVisibility(View.GONE);


    }

    /**
     * Arrows are hidden only when there is exactly one media entry; they stay for several entries
     * and are not touched when the list is null or empty.
     */
    private void manageViews() {
        if (itemDetail.media != null && itemDetail.media.size() == 1) {
            content_backward.setVisibility(View.GONE);
            content_forward.setVisibility(View.GONE);
        }

        // The view counter shows only when the app style enables it.
        if (!MainApplication.getAppStyle().isView)
            total_views.setVisibility(View.GONE);

        if (isFromMyStuff) {
            if (content_ratingll != null)
                content_ratingll.setVisibility(View.GONE);
            if (btn_download != null)
                btn_download.setVisibility(View.GONE);
        }

    }

    /**
     * Fills title, subtitle and HTML description, then runs the dropdown and price setup and the
     * custom icons; needs initViews and initCartFields to have run.
     */
    private void setParentData() {

        // The activity's favourite value 1 means the item is already a favourite, so the heart
        // starts selected.
        if (((ItemDetailActivity) getActivity()).favourite == 1) {
            content_fav.setSelected(true);
        }


        content_title.setText(parent_view.tittle.trim());
        content_subtitle.setText(parent_view.subtittle);
        content_subtitle_details.getSettings().setDefaultTextEncodingName("utf-8");
        // The description is loaded as UTF-8 HTML; the encoding is also set on the settings so
        // non-ASCII text shows correctly.
        content_subtitle_details.loadData(itemDetail.description, "text/html; charset=utf-8", null);

        // doCustomProcess ends by calling setInitPriceData, so this one call builds the dropdowns
        // and the whole price and stock block.
        doCustomProcess();

        initCustomIcon(parent_view);


    }

    /**
     * Shows a store card from the store address JSON kept by MainApplication, with call, mail and
     * details actions; an invalid address string hides the card.
     */
    private void initCustomAddress(Context context) {
        String addressStore = MainApplication.getStoreAddress();

        if (Utility.isValid(addressStore)) {
            Gson gson = new Gson();
            final StoresAddress storesAddress = gson.fromJson(addressStore, StoresAddress.class);

            // If the JSON parses to null the card's visibility is left as the layout set it.
            if (storesAddress != null) {
                custom_addresslayout.setVisibility(View.VISIBLE);


                TextView storeName_new = (TextView) custom_addresslayout.findViewById(R.id.storename_idnew);
                TextView storeAddress_new = (TextView) custom_addresslayout.findViewById(R.id.address_edit_idnew);
                TextView eta_new = (TextView) custom_addresslayout.findViewById(R.id.eta_idnew);
                TextView startTime_new = (TextView) custom_addresslayout.findViewById(R.id.starttime_idnew);
                TextView endTime_new = (TextView) custom_addresslayout.findViewById(R.id.endtime_idnew);
                ImageView callImage_new = (ImageView) custom_addresslayout.findViewById(R.id.call_idnew);
                ImageView messageImage_new = (ImageView) custom_addresslayout.findViewById(R.id.message_idnew);
                LinearLayout parentLinearLayoutnew = (LinearLayout) custom_addresslayout.findViewById(R.id.parentLinearLayoutnew);
                messageImage_new.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                callImage_new.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));


                // Any failure while filling or wiring the card is logged, leaving the card partly
                // filled rather than breaking view creation.
                try {

                    storeName_new.setText(storesAddress.name);
                    storeAddress_new.setText(storesAddress.address);
                    eta_new.setText(storesAddress.eta);
                    startTime_new.setText(storesAddress.starttime);
                    endTime_new.setText(storesAddress.endtime);

                    callImage_new.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            Utility.phone_Calling(storesAddress.contactnumber, getActivity());

                        }
                    });

                    messageImage_new.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            Utility.sendMail(getActivity(), storesAddress.emailid);
                        }
                    });


                    // Opens the store contact screen resolved from a class-name suffix; when no
                    // intent can be built for it, the tap does nothing.
                    parentLinearLayoutnew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = Utility.getIntentWithClassName(getActivity(), ".MyContactUsStoreId");
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra("storename", storesAddress.name);
                                intent.putExtra("address", storesAddress.address);
                                intent.putExtra("contactnumber", storesAddress.contactnumber);
                                intent.putExtra("emailid", storesAddress.emailid);
                                intent.putExtra("eta", storesAddress.eta);
                                intent.putExtra("emailid", storesAddress.emailid);
                                intent.putExtra("starttime", storesAddress.starttime);
                                intent.putExtra("endtime", storesAddress.endtime);
                                intent.putExtra("store_id", storesAddress.store_id);
                                startActivity(intent);
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            custom_addresslayout.setVisibility(View.GONE);
        }
    }


    /**
     * Finds which option of a dropdown should start selected: for the add-on detail entry whose
     * dropdownid matches the field's dropdown_id (ignoring case), returns the index of its itemid
     * in fields_keys and sets isaddOnField; returns -1 when there is no match.
     */
    private int getDrobdownId(ArrayList<AddOnDetail> detail, Field field) {

        int counter = -1;
        if (detail != null) {
            for (AddOnDetail addOnDetail : detail) {
                if (addOnDetail != null && addOnDetail.dropdownid != null && field.dropdown_id != null) {
                    if (addOnDetail.dropdownid.equalsIgnoreCase(field.dropdown_id)) {
                        // Example: fields_keys ["s","m","l"] and detail itemid "M" give 1; the
                        // caller selects position 2 because the spinner's position 0 is the
                        // placeholder.
                        for (int i = 0; i < field.fields_keys.size(); i++) {
                            if (field.fields_keys.get(i).equalsIgnoreCase(addOnDetail.itemid)) {
                                isaddOnField = true;
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return counter;
    }

    /**
     * Runs the stock and cart rules, then writes the price texts from parent_view's previous and
     * current in-app prices.
     */
    private void setInitPriceData() {
        init_priceStock();

        Float prevprice = 0f;
        try {
            prevprice = Float.parseFloat(parent_view.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Float currentprice = 0f;
        try {
            currentprice = Float.parseFloat(parent_view.currentinappprice);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Discount view: both prices valid, non-zero and different. Example: previous "200" and
        // current "150" put 150 in the main price, 200 in txt_buy and the calcDiscount result plus
        // the "left" text in percent_amount.
        if ((Utility.isValid(parent_view.prevprice) && Utility.isValid(parent_view.currentinappprice)) && (Utility.getStringtoFloat(parent_view.prevprice) != 0 && Utility.getStringtoFloat(parent_view.currentinappprice) != 0 && (!parent_view.prevprice.equalsIgnoreCase(parent_view.currentinappprice)))) {
            sub_cate_itempricedis.setText(Utility.getPricewithSymbol(this.currencysymbol, parent_view.currentinappprice));

            txt_buy.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.prevprice));
            String disc = "";
            // A result equal to " 0" (with leading space) means no discount, and percent_amount is
            // set to an empty string.
            if (!Utility.calcDiscount(parent_view.prevprice, parent_view.currentinappprice).equalsIgnoreCase(" 0"))
                disc = Utility.calcDiscount(parent_view.prevprice, parent_view.currentinappprice) + " % " + getResources().getString(R.string.megopublish_itemperleft);
            percent_amount.setText(disc);

        } else if (Utility.isValid(parent_view.prevprice) && (Utility.getStringtoFloat(parent_view.prevprice) != 0)) {
            sub_cate_itempricedis.setVisibility(View.VISIBLE);
            sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.prevprice));
            percent_amount.setVisibility(View.GONE);
            txt_bycross.setVisibility(View.GONE);
            txt_buy.setVisibility(View.GONE);
        }
    }

    /**
     * Decides from parent_view's previous price and stock whether the price block and cart
     * controls show; ends by syncing the add button with the cart count.
     */
    private void init_priceStock() {
        Float currentprice = 0f;
        try {
            currentprice = Float.parseFloat(parent_view.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero or unparsable price goes to the final else: everything price- and cart-related is
        // hidden unless the product is set up for booking.
        if (currentprice != 0) {
            // In stock means a stock status is present and the quantity is not "0"; otherwise the
            // else branch shows the not-available text.
            if (currentprice != 0 && parent_view.stockstatus != null && !"0".equalsIgnoreCase(parent_view.stock_quantity)) {
                sub_cate_itempricedis.setVisibility(View.VISIBLE);
                txt_buy.setVisibility(View.VISIBLE);
                txt_bycross.setVisibility(View.VISIBLE);
                percent_amount.setVisibility(View.VISIBLE);
                if (parent_view.stockstatus.equalsIgnoreCase("Available")) {
                    additem.setVisibility(View.VISIBLE);
                    // Low-stock notice only for 1 to 5 units, e.g. "3" shows the items-left text
                    // and "10" hides it.
                    if (Utility.isValid(parent_view.stock_quantity) && Integer.parseInt(parent_view.stock_quantity) < 6 && Integer.parseInt(parent_view.stock_quantity) > 0) {
                        total_quantity.setText(getResources().getString(R.string.megopublish_itemleft, parent_view.stock_quantity));
                        total_quantity.setVisibility(View.VISIBLE);
                    } else {
                        total_quantity.setVisibility(View.GONE);
                    }
                    // viewSwitcher must be visible before initItemValue, which does nothing while
                    // it is hidden.
                    viewSwitcher.setVisibility(View.VISIBLE);
                    initItemValue();

                } else if (parent_view.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))) {
                    total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
                    total_quantity.setVisibility(View.VISIBLE);
                    viewSwitcher.setVisibility(View.GONE);
                }
            } else {
                total_quantity.setVisibility(View.VISIBLE);
                total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));
                viewSwitcher.setVisibility(View.GONE);
                sub_cate_itempricedis.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                percent_amount.setVisibility(View.GONE);
                // A booking-configured product keeps the booking button even without a price or
                // stock, since booking does not depend on them.
                if (Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())) {
                    viewSwitcher.setVisibility(View.VISIBLE);
                    additem.setVisibility(View.VISIBLE);
                    initItemValue();
                }

            }
        } else {
            total_quantity.setVisibility(View.GONE);
            viewSwitcher.setVisibility(View.GONE);
            sub_cate_itempricedis.setVisibility(View.GONE);
            txt_buy.setVisibility(View.GONE);
            txt_bycross.setVisibility(View.GONE);
            percent_amount.setVisibility(View.GONE);
            if (Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())) {
                viewSwitcher.setVisibility(View.VISIBLE);
                additem.setVisibility(View.VISIBLE);
                initItemValue();
            }
        }
        // Runs on every path, so the add button or counter always reflects the activity's current
        // cart count after a price update.
        updateAddButton();
    }

    /**
     * Turns custom fields of type "7" that have values into up to three option dropdowns, seeds
     * the products slots and preselects add-on choices, then sets up the prices.
     */
    private void doCustomProcess() {

        // Counts dropdowns actually built; it selects the slot and only advances for fields that
        // also have keys and a dropdown_id.
        int i = 0;
        if (custom != null) {
            ArrayList<Field> fieldArrayList = (ArrayList<Field>) custom.fields;
            for (final Field field : fieldArrayList) {
                if (field.fieldValue != null && field.fieldType != null && field.fieldType.equalsIgnoreCase("7")) {

                    // Mandatory fields get "None" added to both the labels and the keys, so the
                    // two lists stay the same length and index-aligned.
                    if (field.mandatory != null && field.mandatory.equalsIgnoreCase("1")) {
                        field.fieldValue.add("None");
                        field.fields_keys.add("None");
                    }
                    final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item_15new, field.fieldValue);
                    dataAdapter.setDropDownViewResource(R.layout.megopublish_simple_spinner_dropdown_item_15);
                    final List<String> ids = field.fields_keys;
                    // Fields without keys or without a dropdown_id get no dropdown and do not use
                    // up a slot.
                    if (ids != null && ids.size() > 0 && field.dropdown_id != null) {
                        // Placeholder product with an empty itemid for this slot until the user
                        // picks an option.
                        Products products_first = getProduct("", field.dropdown_id);

                        if (i == 0) {

                            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(
                                    R.layout.simple_spinner_dropdown_item_15new, null);
                            textView.setText(field.fieldName);
                            dropdown_name1.setText(field.fieldName);

                            // NothingSelectedSpinnerAdapter puts the field-name hint at position
                            // 0, which is why the listener ignores position 0 and reads ids at
                            // position minus one.
                            quantity_spinner.setAdapter(new NothingSelectedSpinnerAdapter(
                                    dataAdapter,
                                    textView,
                                    getActivity()));
                            item_optionselector1.setVisibility(View.VISIBLE);
                            // Slot 0 of products belongs to this first dropdown; addProduct later
                            // replaces it by index.
                            products.add(0, products_first);
                            quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i > 0) {
                                        isquantity_init = true;

                                        addProduct(getProduct(ids.get(i - 1), field.dropdown_id), 0);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });


                            // Preselects the add-on choice; when the listener reports it,
                            // getDrobdownId has already set isaddOnField, so the request that
                            // follows is skipped once.
                            int index_select = getDrobdownId(custom.detail, field);
                            if (index_select != -1) {
                                quantity_spinner.setSelection(index_select + 1);
                            }


                        } else if (i == 1) {

                            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(
                                    R.layout.simple_spinner_dropdown_item_15new, null);
                            textView.setText(field.fieldName);

                            dropdown_name2.setText(field.fieldName);
                            color_spinner.setAdapter(new NothingSelectedSpinnerAdapter(
                                    dataAdapter,
                                    textView,
                                    getActivity()));
                            item_optionselector2.setVisibility(View.VISIBLE);

                            // Slot 1 belongs to the second dropdown; iscolor_init tracks whether
                            // it has a real pick.
                            products.add(1, products_first);
                            color_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i > 0) {
                                        iscolor_init = true;
                                        addProduct(getProduct(ids.get(i - 1), field.dropdown_id), 1);

                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });

                            int index_select = getDrobdownId(custom.detail, field);
                            if (index_select != -1) {
                                color_spinner.setSelection(index_select + 1);
                            }
                        } else if (i == 2) {
                            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(
                                    R.layout.simple_spinner_dropdown_item_15new, null);
                            textView.setText(field.fieldName);

                            dropdown_name3.setText(field.fieldName);
                            size_spinner.setAdapter(new NothingSelectedSpinnerAdapter(
                                    dataAdapter,
                                    textView,
                                    getActivity()));
                            item_optionselector3.setVisibility(View.VISIBLE);

                            // Slot 2 belongs to the third dropdown; issize_init tracks whether it
                            // has a real pick.
                            products.add(2, products_first);
                            size_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i > 0) {

                                        issize_init = true;
                                        addProduct(getProduct(ids.get(i - 1), field.dropdown_id), 2);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            int index_select = getDrobdownId(custom.detail, field);
                            if (index_select != -1) {
                                size_spinner.setSelection(index_select + 1);
                            }
                        } else if (i == 3) {
                            break;
                        }

                        i++;
                    }
                }
            }
        }
        // Prices are set after the dropdowns so they use parent_view's base values until a variant
        // reply arrives.
        setInitPriceData();
    }

    /**
     * Rebuilds the image pager from a list of media urls, with a dot row when there are two or
     * more; called at creation and again when a price reply brings variant images.
     */
    private void initPaging(ArrayList<String> media) {

        // Old dots are removed and the list emptied first, because this method can run again on
        // the same view.
        radio_ll.removeAllViews();
        pager_status.clear();
        if (media.size() > 1)
            radio_ll.setVisibility(View.VISIBLE);
        else radio_ll.setVisibility(View.GONE);
        List<Fragment> fragments = new Vector<>();

        AddCustomField mainActivity = new AddCustomField(getActivity());
        String url = mainActivity.getCustomFields_url(itemDetail.custom);

        for (int i = 0; i < media.size(); i++) {
            // One pager fragment is built per media entry. theme1item ends up holding the last one
            // built; share() takes the bitmap of the page shown.
            theme1item = new BasicItem_VPager(Utility.getDimen(getActivity(), R.dimen.megopublish_theme15packdetail_mainimage_height, true), MainApplication.width, i, media, i, itemDetail.media != null && itemDetail.media.size() > 0 ? itemDetail.media.get(0) : null, parent_view.boxId, parent_view.tittle, url, parent_view.imageUrl, shareBtn);
            fragments.add(i, theme1item);

            if (media.size() > 1) {
                ImageView imageView = new ImageView(getActivity());

                imageView.setBackgroundResource(R.drawable.megopublish_themecontent_pagerstatusnew);
                imageView.setClickable(false);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(2, 0, 2, 0);
                imageView.setLayoutParams(lp);

                pager_status.add(imageView);

                // The first dot starts selected to match page 0.
                if (i == 0) imageView.setSelected(true);

                radio_ll.addView(imageView);
            }
        }

        // Pages are managed by the activity's support fragment manager through
        // ItemDetails_ViewPagerAdapter.
        content_viewpager.setAdapter(new ItemDetails_ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments));

        content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            // Keeps current_content in step with the page shown and moves the selected dot.
            @Override
            public void onPageSelected(int i) {
                current_content = i;
                setViewPagerStatus(current_content);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // When a settle starts while isSwipe is set, the current page is stored as the
                // previous one; any other state sets isSwipe back to true.
                if (i == ViewPager.SCROLL_STATE_SETTLING && isSwipe) {
                    prevPagerStatus = current_content;
                } else isSwipe = true;

            }
        });
    }

    /**
     * Builds a one-page pager that shows the custom-field url, with an empty media list and the
     * dot row hidden.
     */
    private void initPaging(String url) {
        ArrayList<String> media = new ArrayList<>();
        radio_ll.removeAllViews();
        pager_status.clear();
        radio_ll.setVisibility(View.GONE);
        List<Fragment> fragments = new Vector<>();
        theme1item = new BasicItem_VPager(Utility.getDimen(getActivity(), R.dimen.megopublish_theme15packdetail_mainimage_height, true), MainApplication.width, 0, media, 0, itemDetail.media != null && itemDetail.media.size() > 0 ? itemDetail.media.get(0) : null, parent_view.boxId, parent_view.tittle, url, parent_view.imageUrl, shareBtn);
        fragments.add(0, theme1item);
        content_viewpager.setAdapter(new ItemDetails_ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments));

        content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                current_content = i;
                setViewPagerStatus(current_content);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == ViewPager.SCROLL_STATE_SETTLING && isSwipe) {
                    prevPagerStatus = current_content;
                } else isSwipe = true;

            }
        });

    }

    /**
     * Selects the dot of the new page and clears its neighbour on the side it came from, e.g.
     * previous 1 and current 2 clears dot 1, previous 2 and current 1 clears dot 2.
     */
    private void setViewPagerStatus(int currentStatus) {
        pager_status.get(currentStatus).setSelected(true);
        if (currentStatus > prevPagerStatus)
            pager_status.get(currentStatus - 1).setSelected(false);
        else
            pager_status.get(currentStatus + 1).setSelected(false);
    }


    /**
     * Dispatches taps for the arrows, the favourite button and the share button by view id.
     */
    @Override
    public void onClick(View v) {


        int id = v.getId();
        if (id == R.id.content_forward) {
            // Forward moves while the index is below the last media index, e.g. with 4 entries it
            // stops at 3; current_content is updated before the pager moves.
            if (current_content < itemDetail.media.size() - 1)
                content_viewpager.setCurrentItem(++current_content);

        } else if (id == R.id.content_backward) {
            if (current_content > 0)
                content_viewpager.setCurrentItem(--current_content);

        } else if (id == R.id.btn_fav1) {

            // Marks that the favourite state was touched on this screen; the flag is static on
            // ItemDetailActivity.
            ItemDetailActivity.ischangefav = true;
            // favourite 0 adds and 1 removes; on success the heart, the activity flag and a
            // wishlist event are updated, using variant price and stock from resPrice when
            // present.
            if (((ItemDetailActivity) getActivity()).favourite == 0)
                ((ItemDetailActivity) getActivity()).addFavourite(parent_view.product_cubeid, new ItemDetailActivity.IMarkFavourite() {
                    @Override
                    public void onDone(boolean success) {
                        if (success) {
                            content_fav.setSelected(true);
                            ((ItemDetailActivity) getActivity()).favourite = 1;
                            EventId.initWishlistAddonCart(null, null, parent_view.tittle, null, null, ((ItemDetailActivity) getActivity()).resPrice != null ? ((ItemDetailActivity) getActivity()).resPrice.discounted_price : parent_view.currentinappprice, ((ItemDetailActivity) getActivity()).resPrice != null ? ((ItemDetailActivity) getActivity()).resPrice.stockquantity : parent_view.stock_quantity, String.valueOf(((ItemDetailActivity) getActivity()).position), currencysymbol, null);
                            // After a successful add, a prompt dialog is shown; the remove path
                            // shows none.
                            openReedemPrompt();

                        }

                    }
                });
            else if (((ItemDetailActivity) getActivity()).favourite == 1)
                ((ItemDetailActivity) getActivity()).deleteFavourite(parent_view.product_cubeid, new ItemDetailActivity.IDeleteFavourite() {
                    @Override
                    public void onDone(boolean success) {
                        if (success) {
                            content_fav.setSelected(false);
                            ((ItemDetailActivity) getActivity()).favourite = 0;
                            EventId.initWishlistRemoveonCart(null, parent_view.tittle, null, null, ((ItemDetailActivity) getActivity()).resPrice != null ? ((ItemDetailActivity) getActivity()).resPrice.discounted_price : parent_view.currentinappprice, ((ItemDetailActivity) getActivity()).resPrice != null ? ((ItemDetailActivity) getActivity()).resPrice.stockquantity : parent_view.stock_quantity, String.valueOf(((ItemDetailActivity) getActivity()).position));

                        }

                    }
                });

        } else if (id == R.id.shareBtn) {

            // Share text holds the item title, the app name and a link carrying the product's cube
            // id as ref.
            String link1 = "http://share.example/" + getResources().getString(R.string.share_link) + "?ref=" + parent_view.product_cubeid;


            String msgnew = "Watch this amazing (" + parent_view.tittle + ") video on " + getResources().getString(R.string.app_name) + " . " + link1 + " Download & watch all your favourite sports videos at one place.";

            // Image link built from the item's video file name; share checks that it parses as a
            // URL before taking the page's bitmap.
            String link = Utility.getDefaultvideoThumb(parent_view.youtube_file_name);

            System.out.println("MegoBaseTheme15Basic.onClick check value obtail" + link);


            System.out.println("MegoBaseTheme15Basic.onClick check value obtail hh" + msgnew);

            // The message goes in as the first argument and the image link as the second.
            share(msgnew, link);
        }
    }


    /**
     * Sends the message with the bitmap of the page shown through a chooser; if the image cannot
     * be stored, shows a retry toast instead.
     */
    public void share(String link, String linkPublish) {
        Bitmap image = null;

        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
        try {

            // MalformedURLException is an IOException, so a bad link skips the bitmap lookup and
            // leaves image null.
            new URL(linkPublish);
            // The page shown: the last page (theme1item) has no view until the pager reaches it.
            image = ((BasicItem_VPager) ((ItemDetails_ViewPagerAdapter) content_viewpager.getAdapter()).getItem(content_viewpager.getCurrentItem())).getImageBitMap();
            System.out.println("BasicItem_VPager.getImageBitMap check is bbb after" + image);
        } catch (IOException e) {
            System.out.println(e);
        }

        // The bitmap has to be written to the media store first, because the send intent carries a
        // content uri, not the bitmap.
        Uri uri = saveBitmapToSdCard(image);
        if (uri != null) {
            whatsappIntent.setType("image/*");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, link);
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, parent_view.tittle);
            getActivity().startActivity(Intent.createChooser(whatsappIntent, "Share using"));
        } else {

            Toast.makeText(getActivity(), "Something went wrong!Please retry", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Saves the bitmap into the device's shared image collection under a fixed title and returns
     * its uri, or null when storing fails.
     */
    private Uri saveBitmapToSdCard(Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(
                getActivity().getContentResolver(), bitmap, "Hot Sports Games image", null);
        // insertImage returns null when the image could not be stored
        Uri uri = path != null ? Uri.parse(path) : null;
        return uri;
    }

    /**
     * Shows a titleless confirmation dialog whose OK button, coloured with the stored theme
     * colour, just dismisses it.
     */
    public void openReedemPrompt() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.megopublish_favprompt);
        TextView view1 = (TextView) dialog.findViewById(R.id.main_title);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("MegoBaseTheme21Basic.onClick check itl call 2");

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * One dropdown choice: the picked option key and the dropdown's group id; an empty itemid
     * marks a slot not yet picked.
     */
    private Products getProduct(String itemid_, String parentgroupid_) {
        Products product = new Products();
        product.itemid = itemid_;
        product.parentgroupid = parentgroupid_;
        return product;
    }

    /**
     * Stores the pick in its slot and asks for a price only when every shown slot has a real pick.
     * Example with two dropdowns: picking slot 0 alone sends nothing, picking slot 1 too sends
     * both; the slot count decides which flags must be set.
     */
    private void addProduct(Products products_sub, int i) {
        products.set(i, products_sub);

        switch (products.size()) {
            case 1:
                if (isquantity_init) {
                    requestPrice(products, parent_view.product_cubeid);
                }
                break;
            case 2:
                if (isquantity_init && iscolor_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;
            case 3:
                if (isquantity_init && issize_init && iscolor_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;
        }


    }

    /**
     * Sends the chosen options and the product cube id to the price service, unless this call
     * follows an add-on preselection, in which case it only clears isaddOnField.
     */
    private void requestPrice(ArrayList<Products> products, String parentboxid) {

        if (products != null && products.size() > 0 && !isaddOnField) {
            CustomPriceRequest customPriceRequest = new CustomPriceRequest(getActivity(), products, parentboxid);
            customPriceRequest.productses = products;
            customPriceRequest.parentboxid = parentboxid;
            restApiController.getRefreshData(customPriceRequest);
        } else isaddOnField = false;

    }

    /**
     * Parses the price reply into ResPrice on the activity, so the cart, booking, favourite and
     * plus-button rules use the variant's data from then on, and redraws the block.
     */
    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
        if (response != null) {
            Gson gson = new Gson();

            try {
                ((ItemDetailActivity) getActivity()).resPrice = gson.fromJson(response.toString(), ResPrice.class);
                init_RefreshCustomfield();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorObtained(String errormsg, int responseType) {

    }

    /**
     * Redraws stock, cart controls, prices and images from the variant reply with the same rules
     * as init_priceStock and setInitPriceData, but keyed on resPrice.price and discounted_price.
     */
    private void init_RefreshCustomfield() {
        Float currentprice = 0f;
        ResPrice resPrice = ((ItemDetailActivity) getActivity()).resPrice;
        if (resPrice != null) {
            try {
                currentprice = Float.parseFloat(resPrice.price);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentprice != 0) {

                if (currentprice != 0 && resPrice.stockstatus != null && !"0".equalsIgnoreCase(resPrice.stockquantity)) {
                    sub_cate_itempricedis.setVisibility(View.VISIBLE);
                    txt_buy.setVisibility(View.VISIBLE);
                    txt_bycross.setVisibility(View.VISIBLE);
                    percent_amount.setVisibility(View.VISIBLE);
                    if (resPrice.stockstatus.equalsIgnoreCase("Available")) {
                        additem.setVisibility(View.VISIBLE);
                        if (Utility.isValid(resPrice.stockquantity) && Integer.parseInt(resPrice.stockquantity) < 6 && Integer.parseInt(resPrice.stockquantity) > 0) {
                            total_quantity.setText(getResources().getString(R.string.megopublish_itemleft, resPrice.stockquantity));
                            total_quantity.setVisibility(View.VISIBLE);
                        } else {
                            total_quantity.setVisibility(View.GONE);
                        }
                        // For an available variant the counter is shown when isCartPresent holds
                        // for its cubeid and hidden when isBookingPresent does; with neither,
                        // viewSwitcher keeps its visibility.
                        if (Utility.isCartPresent(getActivity(), resPrice.cubeid)) {
                            viewSwitcher.setVisibility(View.VISIBLE);
                            initItemValue();
                        }

                        else if (Utility.isBookingPresent(getActivity(), resPrice.cubeid)) {
                            viewSwitcher.setVisibility(View.GONE);
                        }

                    } else if (resPrice.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))) {
                        total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
                        total_quantity.setVisibility(View.VISIBLE);
                        viewSwitcher.setVisibility(View.GONE);
                    }
                } else {


                    total_quantity.setVisibility(View.VISIBLE);
                    total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));
                    viewSwitcher.setVisibility(View.GONE);
                    sub_cate_itempricedis.setVisibility(View.GONE);
                    txt_buy.setVisibility(View.GONE);
                    txt_bycross.setVisibility(View.GONE);
                    percent_amount.setVisibility(View.GONE);
                    if (Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())) {
                        viewSwitcher.setVisibility(View.VISIBLE);
                        additem.setVisibility(View.VISIBLE);
                        initItemValue();
                    }
                }
            } else {
                total_quantity.setVisibility(View.GONE);
                viewSwitcher.setVisibility(View.GONE);
                sub_cate_itempricedis.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                percent_amount.setVisibility(View.GONE);
                if (Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())) {
                    viewSwitcher.setVisibility(View.VISIBLE);
                    additem.setVisibility(View.VISIBLE);
                    initItemValue();
                }
            }


            // Discount view when price and discounted price are both valid, non-zero and
            // different, e.g. price "500" and discounted "400" show 400 as main price and 500 in
            // txt_buy.
            if (Utility.isValid(resPrice.price) && (Utility.isValid(resPrice.discounted_price)) && (Utility.getStringtoFloat(resPrice.price) != 0 && Utility.getStringtoFloat(resPrice.discounted_price) != 0 && (!resPrice.price.equalsIgnoreCase(resPrice.discounted_price)))) {
                sub_cate_itempricedis.setText(Utility.getPricewithSymbol(this.currencysymbol, resPrice.discounted_price));
                txt_buy.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.price));
                String disc = "";
                if (!Utility.calcDiscount(resPrice.price, resPrice.discounted_price).equalsIgnoreCase(" 0"))
                    disc = Utility.calcDiscount(resPrice.price, resPrice.discounted_price) + " % " + getResources().getString(R.string.megopublish_itemperleft);
                percent_amount.setText(disc);

            } else if (Utility.isValid(resPrice.price) && (Utility.getStringtoFloat(resPrice.price) != 0)) {
                sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.price));
                percent_amount.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
            }

            // Variant images replace the pager only when the reply has at least one; otherwise the
            // current pages stay.
            if (resPrice.images != null && resPrice.images.size() > 0) {
                initPaging(resPrice.images);
            }

            updateAddButton();
        }

    }

    /**
     * Shows the counter with the activity's count when above zero, otherwise the add button;
     * unlike initItemValue it ignores viewSwitcher and binds no listeners.
     */
    private void updateAddButton() {
        int count = ((ItemDetailActivity) getActivity()).getCount();
        if (count > 0) {
            additem.setVisibility(View.GONE);
            ll_countview.setVisibility(View.VISIBLE);
            txt_itemcount.setText(String.valueOf(count));

        } else {
            additem.setVisibility(View.VISIBLE);
            ll_countview.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the activity after a cart change so the button or counter and its listeners match
     * the new count.
     */
    @Override
    public void CartRefresh(boolean status) {
        initItemValue();
    }


    /**
     * Adds the item's custom icons as image views, stopping after the third, e.g. five icons show
     * three.
     */
    private void initCustomIcon(MecomMainView parent_view) {
        if (parent_view.custom_icon != null && parent_view.custom_icon.size() > 0) {
            custom_icon_main.setVisibility(View.VISIBLE);

            int i = 0;
            for (String icon : parent_view.custom_icon) {

                ImageView imageView = new ImageView(getActivity());
                imageView.setClickable(false);
                ImageLoader.loadImage1(icon, imageView, (int) getActivity().getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) getActivity().getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                imageView.setPadding(0, 0, (int) getActivity().getResources().getDimension(R.dimen.custom_icon_padding), 0);
                custom_icon_main.addView(imageView);
                if (++i > 2)
                    break;
            }
        }
    }

    /**
     * Makes the layout's toolbar the support action bar and styles it; any failure is logged so
     * view creation continues.
     */
    private void init_actionBarAdvance(String tittle, View view) {

        try {
            String title = (parent_view != null && parent_view.tittle != null) ? parent_view.tittle : "";
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            btn_title = (TextView) view.findViewById(R.id.btn_title);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            Utility.setThemeActionBar_Advance(toolbar, getActivity(), ((AppCompatActivity) getActivity()).getSupportActionBar(), 0, title, MainApplication.getAppStyle().colorType);
            // setTitle gets the title passed in, while the styling call above uses parent_view's
            // title or an empty string.
            setTitle(tittle, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the title into btn_title as HTML coloured by the stored main-page title colour;
     * nothing is written when the toolbar was not found.
     */
    private void setTitle(String title, Toolbar toolbar) {
        AppPreference appPreference = new AppPreference(getActivity());
        Utility.setDisplayTitle(((AppCompatActivity) getActivity()).getSupportActionBar());
        if (toolbar != null) {
            btn_title.setText(Utility.getHtmlTitle(appPreference.getString("main_page_titlecolor"), title));
        }
    }

    /**
     * Hands the item's segments to MegopublishSegment along with the hook layout, scroll view,
     * product id and the activity's parent box; only when the cart module is present and segments
     * exist.
     */
    private void initSegments() {
        System.out.println("HouzzBlogDescriptionFrag.initSegments check size " + (itemDetail.segments != null ? itemDetail.segments.size() : 0) + "\t\t" + ((ItemDetailActivity) getActivity()).box_parant_parant);
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController") && itemDetail.segments != null && itemDetail.segments.size() > 0) {
            MegopublishSegment megopublishSegment = new MegopublishSegment(getActivity());
            megopublishSegment.initSegment(itemDetail.segments, segment_hook, frame_main_maxim, parent_view.product_cubeid, ((ItemDetailActivity) getActivity()).box_parant_parant);
        }
    }

    /**
     * Fills a horizontal row with products from the local database and shows the section only when
     * there is at least one.
     */
    public void initBottomSuggestion(View view) {
        ArrayList<MecomMainView> arrayList = ((ItemDetailActivity) getActivity()).allitemsList;
        RecyclerView list_suggestion = (RecyclerView) view.findViewById(R.id.list_suggestion);
        MegoPublishDatabase megoPublishDatabase = new MegoPublishDatabase(getActivity());
        ArrayList<ProductDetail> productDetails = megoPublishDatabase.getAllProducts();
        System.out.println("MegoBaseTheme15Basic.initBottomSuggestion check size values " + productDetails.size());
        if (productDetails != null && productDetails.size() > 0) {
            bottom_suggestion.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            list_suggestion.setAdapter(new MegopublishSuggestionAdapter(productDetails, arrayList, getActivity()));
            list_suggestion.setHasFixedSize(true);
            list_suggestion.smoothScrollBy(MainApplication.width / 3, 0);
            list_suggestion.setNestedScrollingEnabled(false);
            list_suggestion.setLayoutManager(layoutManager);
        }
        // The scroll and nested-scroll settings are applied again here, so they also run when the
        // list is empty.
        list_suggestion.smoothScrollBy(MainApplication.width / 3, 0);
        list_suggestion.setNestedScrollingEnabled(false);


    }

    /**
     * Builds the similar-items row from the activity's item list, leaving out the current product
     * by cube id.
     */
    public void initBottomSimilarProducts(View view) {
        RecyclerView list_similar_products = (RecyclerView) view.findViewById(R.id.list_similar_products);
        ArrayList<MecomMainView> arrayList = ((ItemDetailActivity) getActivity()).allitemsList;
        ArrayList<MecomMainView> arrayListnew = new ArrayList<MecomMainView>();
        System.out.println("ItemDetailActivity.initmainDetail  check values from direct initBottomSimilarProducts" + arrayList.size());
        if (arrayList != null && arrayList.size() > 0) {


            for (int i = 0; i < arrayList.size(); i++) {
                // Cube ids are compared ignoring case; every other item is copied.
                if (!(parent_view.product_cubeid).equalsIgnoreCase(arrayList.get(i).product_cubeid)) {
                    arrayListnew.add(arrayList.get(i));
                }
                // The loop stops once more than 10 items are collected, so at most 11 show, e.g.
                // 20 other items give 11.
                if (arrayListnew.size() > 10) {
                    break;
                }
            }

            System.out.println("ItemDetailActivity.initmainDetail  check values from direct initBottomSimilarProducts t" + arrayListnew.size());

            // The adapter is set even for an empty list, but the section becomes visible only when
            // it has entries.
            if (arrayListnew.size() > 0) {
                similar_products.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            list_similar_products.setAdapter(new MegopublishSimilarAdapter(arrayListnew, arrayList, getActivity()));
            list_similar_products.setHasFixedSize(true);
            list_similar_products.smoothScrollBy(MainApplication.width / 3, 0);
            list_similar_products.setNestedScrollingEnabled(false);
            list_similar_products.setLayoutManager(layoutManager);
        }
        list_similar_products.smoothScrollBy(MainApplication.width / 3, 0);
        list_similar_products.setNestedScrollingEnabled(false);
    }

    /**
     * Asks EngineHandler to load a native ad into ads_native_main with the size values and count
     * given in this call.
     */
    public void init_ads(View view) {
        System.out.println("MegoBaseTheme15Basic.init_ads");
        FrameLayout ads_native_main = (FrameLayout) view.findViewById(R.id.ads_native_main);
        EngineHandler.getInstance(getActivity()).makeNativeAdExoress(ads_native_main, 320, 150, 5);


    }
}
