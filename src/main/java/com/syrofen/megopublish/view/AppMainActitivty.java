/*
 * Lists the products of one box passed in by the launching intent, shows them in a fragment, and
 * keeps a themed bottom cart bar in step with an optional wallet cart module. onCreate reads the
 * intent extras, resolves the box id and currency symbol, inflates the layout, creates the
 * fragment, then wires the cart bar. updateCart redraws that bar whenever addtoCart, updateData or
 * a returning activity changes the cart. The options menu drives search, filter and sort: typed
 * text can filter the fragment in place, a submitted query or chosen suggestion opens a search
 * screen, and filter results come back under request code 22. Each cart call is guarded by a
 * runtime check that the wallet controller class exists; without it the cart quantity stays zero
 * and updateCart hides the bar whenever it runs.
 */
package com.syrofen.megopublish.view;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.SearchAdapter;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.filter.FilteringActivity;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.util.AppKey;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.AppStyle;
import com.syrofen.theme.bean.MecomMainView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Shows the items of a box in a PackFragmentAdvance, with a bottom cart bar, search, filter and sort.
 */
public class AppMainActitivty extends Theme implements  SearchView.OnQueryTextListener, View.OnClickListener, Response, IGridHandler {

	/**
	 * Static, so every instance of this screen in the process shares it; each onCreate appends its
	 * own id followed by a comma.
	 */
	private static String allIDS = "";
	/**
	 * When true, onCreate also reads the place_from, place_des and place_date extras; otherwise
	 * those fields stay null.
	 */
	public boolean fromSearchFlight;
	private AppPreference appPreference_new;
    private Toolbar toolbar;
    private FrameLayout frame_main_maxim;
    private RelativeLayout ll_cart;
    private LinearLayout ll_gotocart;
    private TextView txt_cart_value, txt_cart_valueprice;
    private MegoPublishCart megoPublishCart;
    /**
     * boxId copies parent_view.boxId after onCreate has applied the product_cubeid fallback, so
     * the two match once creation ends.
     */
    public String type = "", boxId = "", box_parant_parant, title_main ;
    public SearchView searchView;
    /**
     * Set in onCreateOptionsMenu, so they are null until the menu has been built.
     */
    public MenuItem searchView1, filter_click;
    /**
     * Two fixed decimals for cart totals, e.g. a total of 7.5 is shown as 7.50.
     */
    private DecimalFormat decimalFormat;
    /**
     * Resolved once in onCreate and reused by every cart redraw; it is an empty string when no
     * source is valid.
     */
    private String currencySymbol;
    private SearchView.SearchAutoComplete searchAutoComplete;
    public MecomMainView parent_view;
    /**
     * Holds -1 when the place_date extra is absent, and is read only when fromSearchFlight is
     * true.
     */
    public Long place_date;
    public String place_from , place_des, id_2, homepagefilter ;
    /**
     * Created in onCreate and set to null in onDestroy; the instanceof checks and applySorting's
     * null check skip their work once it is null.
     */
    PackFragmentAdvance fragment;
	private Gson gson;
	/**
	 * Kept because the submit listener from loadToolBarSearch runs after onCreateOptionsMenu has
	 * returned and still needs the menu to collapse it.
	 */
	private Menu menu_2;
	public boolean from_web;
	/**
	 * Compared against "0" in onCreateOptionsMenu: filter is shown only when its flag is "0",
	 * search only when its flag is "0", so with these empty defaults both items are hidden.
	 */
	public String isfilterEnable = "", isSearchEnable = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The theme colour is put into the bundle before the parent's onCreate receives it.
		super.onCreate(getThemeBundle(savedInstanceState), this);
		// getExtras() must be non-null here; the id extra itself may be null, and whether it is
		// decides a flag passed to setMyContentView.
		id_2 = getIntent().getExtras().getString("id");
		type = getIntent().getExtras().getString("type");
		decimalFormat = new DecimalFormat("0.00");
		allIDS += id_2 + ",";
		gson = new Gson();
		appPreference_new = new AppPreference(this);

		// The cart wrapper exists only when the wallet class is present; otherwise megoPublishCart
		// stays null, which is why every later use repeats this same check.
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
			megoPublishCart = new MegoPublishCart(this.getApplicationContext());

		 // The details bundle is required; it carries the box either as a JSON string (fromsegment
		 // true) or as a Parcelable MecomMainView.
		 Bundle bundle = getIntent().getBundleExtra("details");
		 from_web = getIntent().getBooleanExtra("from_web",false);
		 System.out.println("AppMainActitivty.onCreate check value from from_web " + from_web);
		 homepagefilter = getIntent().getExtras().getString("homepagefilter");
		 System.out.println("AppMainActitivty.onCreate homepagefilter" + homepagefilter);
		 System.out.println("AppMainActitivty.onCreate check from push value chec bundle" + bundle);
		fromSearchFlight = getIntent().getExtras().getBoolean("fromSearchFlight");

		if (fromSearchFlight) {
			place_from = getIntent().getStringExtra("place_from");
			place_des = getIntent().getStringExtra("place_des");
			place_date = getIntent().getLongExtra("place_date", -1);
		}
		System.out.println("PackFragmentAdvance.fetchData check value for search inner" + place_from + "\t\t" + place_des + "\t\t" + fromSearchFlight + "\t\t" + place_date);
		// getBoolean returns false when fromsegment is missing, so the Parcelable path is the
		// default.
		boolean b =bundle.getBoolean("fromsegment");
		System.out.println("AppMainActitivty.onCreate check from push value chec bundle check dummy" + b);
		if(b) {
			// For the JSON path, MainApplication is initialised with this activity before the box
			// is parsed.
			MainApplication.getInstance().onCreate(this);
			Gson gson = new Gson();
			String str = bundle.getString("details");
			System.out.println("AppMainActitivty.onCreate check from push value chec bundle check dummy" + bundle + "\t\t" + str);
			parent_view = gson.fromJson(str, MecomMainView.class);
		}else
			parent_view  = (MecomMainView) bundle.getParcelable("details");
		box_parant_parant = getIntent().getStringExtra("box_parant_parant");
		System.out.println("AppMainActitivty.onCreate check lllllllllllll" + box_parant_parant);
		System.out.println("AppMainActitivty.onCreate check from push value" + parent_view);
		System.out.println("AppMainActitivty.onCreate check from push value" + parent_view.product_cubeid);
		System.out.println("AppMainActitivty.onCreate check from push value" + parent_view.boxId);
		// Falls back to product_cubeid when boxId is null or empty, e.g. boxId "" with
		// product_cubeid "42" leaves boxId as "42".
		if( (parent_view != null ? parent_view.boxId : null) == null || parent_view.boxId.equalsIgnoreCase("") )
			parent_view.boxId = parent_view.product_cubeid;

		boxId = parent_view.boxId;
		title_main = parent_view.tittle;
		// Must run after parent_view is resolved, since the layout receives it; the third argument
		// is true only when an id extra was given.
		setMyContentView(R.layout.app_activity_main_advance, parent_view, id_2 != null , this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		frame_main_maxim = (FrameLayout) findViewById(R.id.frame_main_maxim);
		FrameLayout ads_banner = (FrameLayout) findViewById(R.id.ads_banner);
		// The banner ad is loaded into the ads_banner frame found in the layout just set.
		EngineHandler.getInstance(this).callBannerAd(ads_banner);

		fragment = listFragment();
		fragment.isFromWeb(from_web);
		System.out.println("AppMainActitivty.onCreate check it call for notif 1");

		// The stored preference wins over the box's own currencysymbol; when neither passes
		// Utility.isValid, prices are shown with an empty symbol.
		if (Utility.isValid(appPreference_new.getString("mainpage_curency_symbol"))) {
			currencySymbol = Utility.getCurrencySymbol(appPreference_new.getString("mainpage_curency_symbol"));
		} else if (Utility.isValid(parent_view.currencysymbol)) {
			currencySymbol = Utility.getCurrencySymbol(parent_view.currencysymbol);
		} else {
			currencySymbol = "";
		}
		setTitle( parent_view.tittle);
		System.out.println("AppMainActitivty.onCreate check it call for notif 2");
		// Needs the views from setMyContentView, so it comes after the layout is set.
		initCart();
		System.out.println("AppMainActitivty.onCreate check it call for notif 3");
		}
	/**
	 * With theme 8 only the count label is tinted and tappable; every other theme colours the
	 * whole bar and makes all of it open the cart screen.
	 */
	private void initCart() {

		initBottomCart();

		if (MainApplication.getAppStyle().themeNumber != 8) {
			ll_cart.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));

			ll_cart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
						megoPublishCart.getCartInstance().startForResult(AppMainActitivty.this, "NA");
				}
			});
		} else {
			Utility.getDrawableTheme(txt_cart_value, Color.parseColor(MainApplication.getAppStyle().colorType));

			txt_cart_value.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
						megoPublishCart.getCartInstance().startForResult(AppMainActitivty.this, "NA");
				}
			});
		}

	}
	/**
	 * Returns 0 when the wallet module is absent; otherwise the cart quantity stored under the
	 * item's boxId.
	 */
	public int getCount(MecomMainView mecomMainView) {

		int quantity = 0;
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
			quantity = megoPublishCart.getCartInstance().getCartItemQuantity(mecomMainView.boxId);
		return quantity;
	}

	/**
	 * Delegates the change to MegoPublishCart with the resolved currency symbol, then redraws the
	 * bar; returns 0 without touching the bar when the wallet module is absent.
	 */
	public int addtoCart(MecomMainView mecomMainView, boolean isAdd) {

		int cartitemquantity = 0;
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			cartitemquantity = megoPublishCart.addtoCart(mecomMainView, isAdd,
					currencySymbol);
			updateCart();
		}
		return cartitemquantity;
	}

	/**
	 * Lets the cart refresh the fragment's items, then redraws the bar to match.
	 */
	public void updateData() {
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			megoPublishCart.updateData(fragment);
			updateCart();
		}
	}

	/**
	 * Shows the bar only while the cart holds at least one item, then picks the text and bottom
	 * padding by theme number.
	 */
	private void updateCart()

	{
		int quantity = 0;
		float totalPrice = 0;
		String currencyCode = currencySymbol;
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			quantity = megoPublishCart.getCartInstance().getTotalCartItem();
			totalPrice = megoPublishCart.getCartInstance()
					.getTotalPrice();
		}

		// E.g. quantity 3 and total 7.5: the count text is the plural string filled with "3" and
		// the price is the symbol applied to "7.50".
		if (quantity > 0) {

			ll_cart.setVisibility(View.VISIBLE);
			ll_gotocart.setVisibility(View.VISIBLE);
			// Theme 17 sets only the count label; the price label and padding are left as they
			// were.
			if(MainApplication.getAppStyle().themeNumber == 17){

				txt_cart_value
						.setText(String.format(Locale.getDefault(), this
										.getResources().getQuantityString(
												R.plurals.megopublish_cartitem_s,
												quantity),
								String.valueOf(quantity)));
			}else if (MainApplication.getAppStyle().themeNumber == 20) {

				txt_cart_value
						.setText(String.format(Locale.getDefault(), this
										.getResources().getQuantityString(
												R.plurals.megopublish_cartiteminnew1,
												quantity),
								String.valueOf(quantity)));

				txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencyCode, decimalFormat.format(totalPrice)));
				// Themes 20, 14 and 13 each set both labels and reserve bottom padding on
				// frame_main_maxim for the bar, with theme 20 using its own dimension.
				frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme20_bootombar));
			} else if (MainApplication.getAppStyle().themeNumber == 14) {
				txt_cart_value
						.setText(String.format(Locale.getDefault(), this
										.getResources().getQuantityString(
												R.plurals.megopublish_cartiteminnewtheme_14,
												quantity),
								String.valueOf(quantity)));

				txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencyCode, decimalFormat.format(totalPrice)));
				frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
			} else if (MainApplication.getAppStyle().themeNumber == 13) {
				txt_cart_value
						.setText(String.valueOf(quantity));
				txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencyCode, decimalFormat.format(totalPrice)));
				frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
			} else if (MainApplication.getAppStyle().themeNumber == 11) {
				txt_cart_value
						.setText(String.format(Locale.getDefault(), this
										.getResources().getQuantityString(
												R.plurals.cart_items,
												quantity),
								String.valueOf(quantity)));

				// Themes 11 and 25 prefix the total with a label string and leave the frame
				// padding unchanged.
				txt_cart_valueprice.setText(this.getResources().getString(R.string.megopublish_carttotal) + " " + Utility.getPricewithSymbol(currencyCode, decimalFormat.format(totalPrice)));
			}  else if (MainApplication.getAppStyle().themeNumber == 8) {

				// Theme 8 updates only the padding; its count label is styled once in initCart.
				frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme8_bootombartheme8));
			}else if(MainApplication.getAppStyle().themeNumber == 25) {
				txt_cart_value
						.setText(String.format(Locale.getDefault(), this
										.getResources().getQuantityString(
												R.plurals.cart_items,
												quantity),
								String.valueOf(quantity)));

				txt_cart_valueprice.setText(this.getResources().getString(R.string.megopublish_carttotal2) + " " + Utility.getPricewithSymbol(currencyCode, decimalFormat.format(totalPrice)));

			} else {

				txt_cart_value
						.setText(String.format(Locale.getDefault(), this
										.getResources().getQuantityString(
												R.plurals.cart_items, quantity),
								String.valueOf(quantity)));

				txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencyCode, decimalFormat.format(totalPrice)));
				frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
			}
		} else {
			// An empty cart hides both bar views and removes the reserved padding.
			ll_cart.setVisibility(View.GONE);
			ll_gotocart.setVisibility(View.GONE);
			frame_main_maxim.setPadding(0, 0, 0, 0);
		}
	}


	/**
	 * Builds a bundle when none was saved and returns the same object with the theme colour added
	 * under AppKey.APPTHEMECOLOR.
	 */
	private Bundle getThemeBundle(Bundle savedInstanceState) {
		if(savedInstanceState==null)
			savedInstanceState=new Bundle();

		AppStyle appStyle = MainApplication.getAppStyle(this);
		savedInstanceState.putString(AppKey.APPTHEMECOLOR, appStyle.colorType);
		int themeNo = appStyle.themeNumber;
		return savedInstanceState;
	}


	/**
	 * The boolean overload ignores its argument and always switches the fragment to view mode 0.
	 */
	@Override
	public void gridButtonClicked(boolean isGridView) {
		fragment.changeView(0);

	}

	/**
	 * The int overload passes the chosen view mode straight to the fragment.
	 */
	@Override
	public void gridButtonClicked(int isGridView) {
		fragment.changeView(isGridView);

	}
	
	/**
	 * Only callback 21 is handled: the JSON is parsed as RootDetail, and only a non-empty item
	 * list replaces the fragment's items and sets the search-result title; empty results change
	 * nothing.
	 */
	@Override
	public void onResponseObtained(Object response, int callback,
			boolean isFromCache) {
		if(callback == 21 && fragment instanceof PackFragmentAdvance)
		{
			RootDetail obj = gson.fromJson(response.toString(), RootDetail.class);
			if(null != obj && null != obj.mecomItems && obj.mecomItems.size()>0)
			{
				fragment.updateAdapterItemSearch((List) obj.mecomItems);
				toolbar.setTitle(this.getResources().getString(R.string.search_result));
			}
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
System.out.println("AppMainActitivty.onActivityResult it call from cart 1");
		// Request codes: 188 returns from the cart or an item, 22 from filtering, 23 from search
		// or the cart, 24 from an address step.
		if (requestCode == 188 && resultCode == RESULT_OK) {
			System.out.println("AppMainActitivty.onActivityResult it call from cart2 ");
			if (data != null) {
				boolean ifaddressset = data.getExtras().getBoolean(
						"ifaddressset");
				boolean isPaymentSuccess = data.getExtras().getBoolean("isPaymentSuccess");
				System.out.println("AppMainActitivty.onActivityResult it call from cart3 " + isPaymentSuccess);
				// onFinish only stores a result for this screen's caller; the screen stays open.
				if (ifaddressset)
					onFinish(true);

				boolean changed_cart = false;
				if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					changed_cart = data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());

				boolean ischangefav = data.getExtras().getBoolean(
						"ischangefav");
				// Bundle.getInt yields 0 for missing keys, so position and changedfav default to
				// 0.
				int changedfav = data.getExtras().getInt(
						"ifRefreshedfav");
				int position = data.getExtras().getInt(
						"position");
				System.out.println("ItemDetailActivity.onActivityResult check from cart"
								+ changed_cart);
				if (fragment instanceof PackFragmentAdvance) {
					PackFragmentAdvance packFragment = (PackFragmentAdvance) fragment;
					packFragment.updateAdapterItem(position, changedfav,
							ischangefav);
					if (changed_cart) {
						updateCart();
						packFragment.notifyAdapter();
					}
					// After a successful payment the list is cleared and reloaded from page 1.
					if (isPaymentSuccess) {
						System.out.println("AppMainActitivty.onActivityResult it call from cart ");
						packFragment.notifyAdapterList();
						packFragment.fetchData(1);

					}
				}
			}

		}else if(requestCode == 22 && resultCode == RESULT_OK)
		{
			if (fragment instanceof PackFragmentAdvance) {
				// An empty or unparsable filter result leaves the current list in place.
				String responseString = data.getStringExtra("filterresult");
				RootDetail obj = gson.fromJson(responseString, RootDetail.class);
				if(null != obj && null != obj.mecomItems && obj.mecomItems.size()>0)
				{
					PackFragmentAdvance packFragment = (PackFragmentAdvance) fragment;
					packFragment.updateAdapterItemSearch((List) obj.mecomItems);
				}
			}
		} else if (data != null && Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")
				&& requestCode == 23) {

			// Unlike the other branches, this one does not require RESULT_OK, only non-null data
			// and the wallet module.
			boolean changed_cart = data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
			if (changed_cart) {
				fragment.notifyAdapter();
			}
			if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
				// updateData already redraws the bar, so the following updateCart draws it again
				// from the same cart state.
				updateData();
			}
			updateCart();
		} else if (requestCode == 24 && resultCode == RESULT_OK && data != null) {
			// Only the address flag is read here; no list or cart refresh happens.
			boolean ifaddressset = data.getExtras().getBoolean("ifaddressset");
			if (ifaddressset) {
				onFinish(true);

			}
		}
	}


	@Override
	protected void onDestroy() {
		System.out.println("ondestroy is called ");
		super.onDestroy();
		// A cart wrapper whose instance is gone is recreated before updateCart is called on it.
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			if (megoPublishCart.getCartInstance() == null)
				megoPublishCart = new MegoPublishCart(this.getApplicationContext());

			megoPublishCart.getCartInstance().updateCart();
		}
		// The saved filter_prev_data value is emptied every time this screen is destroyed.
		appPreference_new.setString("filter_prev_data", "");
		fragment = null;
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The whole setup is inside one try, so a failure anywhere is printed and the menu is
		// still shown because true is returned.
		try {
			menu_2 = menu;
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.megopublish_theme_menunew, menu);

			searchView1 = menu.findItem(R.id.search);
			searchView = (SearchView) menu.findItem(R.id.search).getActionView();
			filter_click = menu.findItem(R.id.filter_click);

			if(!isfilterEnable.equalsIgnoreCase("0"))
			{
				filter_click.setVisible(false);

			}
			if(isSearchEnable.equalsIgnoreCase("0"))
			{
				System.out.println("PackFragmentAdvance.onResponseObtained check size for test inner main");
				searchView1.setVisible(true);
			}else
			{
				searchView1.setVisible(false);
			}
			sort_click = menu.findItem(R.id.sort_click);
			// Links the SearchView to this activity's searchable configuration.
			SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

			// Walk the SearchView's internal layout to reach its text field
			LinearLayout search_text_linear = (LinearLayout) searchView.getChildAt(0);
			// The child indices 0, 2, 1, 0 depend on the support SearchView's layout structure; a
			// different structure throws and lands in the outer catch.
			LinearLayout search_text_linear1 = (LinearLayout) search_text_linear.getChildAt(2);
			LinearLayout search_text_linear2 = (LinearLayout) search_text_linear1.getChildAt(1);
			searchAutoComplete = (SearchView.SearchAutoComplete) search_text_linear2.getChildAt(0);

			// Set the cursor drawable through reflection, as TextView has no public setter for it
			try {
				Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
				mCursorDrawableRes.setAccessible(true);
				mCursorDrawableRes.set(searchAutoComplete, R.drawable.megopublish_cursor);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// White text in the search field.
			searchAutoComplete.setTextColor(Color.WHITE);


			// A picked suggestion fills the field, moves the cursor to the end, hides the
			// keyboard, and opens the search screen under request code 23.
			searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long id) {
					String queryString = (String) adapterView.getItemAtPosition(itemPosition);
					searchAutoComplete.setText(queryString);
					searchAutoComplete.setSelection(queryString.length());
					searchView.clearFocus();

					InputMethodManager in = (InputMethodManager) getApplicationContext()
							.getSystemService(INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

					Intent intent = new Intent(AppMainActitivty.this, AppSearchActivity.class);
					Bundle bundle = new Bundle();
					intent.putExtra("search_text", queryString);
					// Unlike the submit path, this passes parent_view.boxId, not product_cubeid.
					intent.putExtra("search_boxid", parent_view.boxId);
					intent.putExtra("id", id_2);
					intent.putExtra("type", type);
					bundle.putParcelable("details", parent_view);
					intent.putExtra("details", bundle);

					startActivityForResult(intent, 23);
					overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
					searchView.onActionViewCollapsed();
					// Collapses the first item of the inflated menu.
					MenuItemCompat.collapseActionView(menu.getItem(0));
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Returning false lets the SearchView perform its default submit action.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	/**
	 * Each keystroke filters the fragment's list in place; returning false keeps the default
	 * suggestion behaviour.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		if (fragment instanceof PackFragmentAdvance) {
			PackFragmentAdvance packFragment = (PackFragmentAdvance) fragment;
			packFragment.filter_search(newText);
		}
		return false;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the three items handled here, so only other items reach the parent's
		// handling.
		boolean handled = true;

		// Handle item selection
		int itemId = item.getItemId();
		if (itemId == R.id.search) {

			try {
				// Only arms the search field; nothing is searched until the user submits or picks
				// a suggestion.
				loadToolBarSearch();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (itemId == R.id.filter_click) {
				// The box id and the full box go to the filter screen; its result returns under
				// request code 22.
				Intent intent=new Intent(this, FilteringActivity.class);
				intent.putExtra("boxid", parent_view.boxId);
				Bundle bundle = new Bundle();
				bundle.putParcelable("details", parent_view);
				intent.putExtra("details", bundle);
				startActivityForResult(intent,22);
				overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);

		} else if (itemId == R.id.sort_click) {

				try {
					// Sorting starts from an empty list.
					initButtonCall(new ArrayList<>());
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
	


	/**
	 * Each tap on the search item installs a new SearchAdapter and a listener whose change
	 * callback does nothing and whose submit opens the search screen.
	 */
	private void loadToolBarSearch() {

		searchAutoComplete.setAdapter(new SearchAdapter(this));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {

				searchView.clearFocus();

				InputMethodManager in = (InputMethodManager) getApplicationContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				in.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

				Intent intent = new Intent(AppMainActitivty.this, AppSearchActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtra("search_text", query);
				// The submit path sends product_cubeid as the search box id.
				intent.putExtra("search_boxid", parent_view.product_cubeid);
				intent.putExtra("id", id_2);
				intent.putExtra("type", type);
				bundle.putParcelable("details", parent_view);
				intent.putExtra("details", bundle);

				startActivityForResult(intent, 23);
				overridePendingTransition(MainApplication.getAppStyle().anim_in , MainApplication.getAppStyle().anim_out1);
				searchView.onActionViewCollapsed();
				MenuItemCompat.collapseActionView(menu_2.getItem(0));

				// Returning false lets the SearchView run its default submit action after the
				// search screen is started.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				return false;
			}
		});
	}


	/**
	 * The theme15 view ids are looked up for every theme; updateCart and initCart rely on these
	 * fields being set.
	 */
	private void initBottomCart() {

		ll_cart = (RelativeLayout) findViewById(R.id.ll_carttheme15);
		ll_gotocart = (LinearLayout)findViewById(R.id.ll_gotocart_theme15);
		txt_cart_value = (TextView) findViewById(R.id.txt_cart_value_theme15);
		txt_cart_valueprice = (TextView) findViewById(R.id.txt_cart_valueprice_theme15);
		// Alpha 0.9 keeps the bar slightly see-through over the list.
		ll_cart.setAlpha((float) 0.9);
	}

	// Passes the address-set flag back to the calling activity
	private void onFinish(boolean ifaddressset) {
		// setResult without finish, so the caller receives the flag only when this screen is
		// closed later.
		System.out.println("Onfinished is getting called");
		Intent intent = new Intent();
		intent.putExtra("ifaddressset", ifaddressset);
		setResult(RESULT_OK, intent);
	}
	/**
	 * Does nothing once onDestroy has cleared the fragment.
	 */
	public void applySorting() {
		if (null != fragment) {
			fragment.SortAdapterItem(order.getOrderValue());
		}
	}

}
