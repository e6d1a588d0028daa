/*
 * Shows the detail screen for one catalogue item. The item comes either from the launching
 * Intent's "details" bundle, or, when "fromdirect" is false, from a server lookup by box id in
 * callmainDetail, whose callback then repeats the same setup. Setup requests the item's full
 * detail through getitemDetail, and onResponseObtained then places a detail fragment in
 * fragment_container or opens the image gallery and finishes. A bottom cart bar is wired and kept
 * in step with cart totals, but only when the optional wallet cart class is present at runtime.
 * Back and home report favourite, cart-change and position extras to the caller through
 * sendResult, while results from the cart screen can refresh the bar or close this screen.
 */
package com.syrofen.megopublish.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.view.Details.MegoBaseThemeNoDataBasic;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme15Basic;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.AppStyle;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements Response so the main detail request made in getitemDetail reports back to
 * onResponseObtained and onErrorObtained here.
 */
public class ItemDetailActivity extends Theme implements Response {

	private TextView txt_cart_value,txt_cart_valueprice;
	private RelativeLayout  ll_cart;
	private LinearLayout  ll_gotocart;
	/**
	 * favourite is forced to 1 when opened from the favourites list and otherwise copied from the
	 * item; position is returned to the caller and passed to the gallery.
	 */
	public int favourite,position;
	/**
	 * isCartChangeOccur is set from the cart screen's result and sent back to the caller in
	 * sendResult.
	 */
	public boolean fromFav,isCartChangeOccur;
	/**
	 * fromRight and swipe pick the slide-in animation in addDetailFrag; no animation is applied
	 * while swipe is false.
	 */
	private boolean fromRight=false;
	private boolean swipe = false;
	private AppStyle appStyle;
	private FrameLayout fragment_container;
	public MecomMainView parent_view;
	private TextView nodatatextview;
	private boolean isFromMyStuff;
	/**
	 * Index of the current item in allitemsList, found by a case-insensitive id match; it stays 0
	 * when nothing matches.
	 */
	private int currentItemID_POS;
	public ArrayList<MecomMainView> allitemsList=new ArrayList<MecomMainView>();
	private MegoBaseItem megoBaseItem;
	public String box_parant,box_parant_parant;
	/**
	 * Static, so the value is shared by every instance; onDestroy resets it to 0.
	 */
	public  static  int ads_repeat=0;
	private EngineHandler handler;

	public String colortype;
	/**
	 * Static flag reported to the caller in sendResult; because it is static it keeps its value
	 * across instances of this screen.
	 */
	public  static  boolean ischangefav=false;
	private String currencySymbol;
	public ResPrice resPrice;
	private DecimalFormat decimalFormat;
	private AppPreference appPreference;

	private MegoPublishDatabase megoPublishDatabase;
	public  MegoPublishCart megoPublishCart;

	private String title_direct;
	public boolean from_web;

	/**
	 * player and isfullscreen let onBackPressed leave fullscreen video before the screen itself is
	 * closed.
	 */
	private YouTubePlayer player;
	Boolean isfullscreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activity_itemdetail);
		appPreference=new AppPreference(this);
		megoPublishDatabase=new MegoPublishDatabase(this);

		// The cart object is built only when the wallet controller class is on the classpath;
		// every later cart call checks the same class first, because megoPublishCart stays null
		// otherwise.
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			megoPublishCart= new MegoPublishCart(getApplicationContext());
		}

		System.out.println("ItemDetailActivity.onCreate check notification deeplink 1");
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(this);
		appStyle = MainApplication.getAppStyle(this);
		// Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
		// valid colour string.
		Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()),this);
		fragment_container=(FrameLayout)findViewById(R.id.fragment_container);
		nodatatextview=(TextView)findViewById(R.id.nodatatextview);

		title_direct=getIntent().getStringExtra("titlepush");
		box_parant=getIntent().getStringExtra("box_parant");
		box_parant_parant=getIntent().getStringExtra("box_parant_parant");
		from_web=getIntent().getBooleanExtra("from_web",false);
		handler= EngineHandler.getInstance(this);
		handler.initEngine(getResources().getString(R.string.application_ads_id));

		System.out.println("ItemDetailActivity.onCreate check notification deeplink 2"+box_parant+"\t\t"+box_parant_parant);

		// Currency symbol precedence: the saved main-page symbol first, then the item's own
		// symbol, otherwise an empty string.
		if(Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
		{
			currencySymbol= Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
		}
		else if(parent_view!=null && Utility.isValid(parent_view.currencysymbol))
		{
			currencySymbol= Utility.getCurrencySymbol(parent_view.currencysymbol);
		}
		else
			currencySymbol="";


		// fromdirect defaults to true, meaning the item travels in the Intent; false means only
		// "boxiddirect" is given and the item must be fetched before anything can be shown.
		boolean fromdirect=getIntent().getBooleanExtra("fromdirect",true);
		if(fromdirect)
			initmainDetail();
		else
		{
			String boxiddirect=getIntent().getStringExtra("boxiddirect");
			MainApplication.getInstance().onCreate(this);
			callmainDetail(boxiddirect);
		}

		System.out.println("ItemDetailActivity.onCreate check notification deeplink 3");
		player = null;
		isfullscreen = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}



	public void initmainDetail()
	{
		// Read inside a try so that a missing extras bundle leaves isFromMyStuff at false instead
		// of crashing.
		try{
			isFromMyStuff=getIntent().getExtras().getBoolean("isfromstuff");
		}catch(Exception e){}

		// The "details" bundle with a parcelable "details" item is required on this path; without
		// it the following lines throw.
		Bundle bundle=getIntent().getBundleExtra("details");
		position=getIntent().getIntExtra("position", 0);
		colortype=getIntent().getStringExtra("colortype");
		parent_view = (MecomMainView) bundle.getParcelable("details");
		ArrayList<String> icon_list=(ArrayList<String>) bundle.getSerializable("details_icon");
		parent_view.custom_icon=icon_list;

		// An empty boxId falls back to product_cubeid, so cart lookups keyed by boxId still have a
		// key.
		if(parent_view.boxId==null || parent_view.boxId.equalsIgnoreCase(""))
		{
			parent_view.boxId=parent_view.product_cubeid;
		}

		fromFav=getIntent().getBooleanExtra("fromFav", false);

		if(fromFav) {
			favourite=1;
		}
		else {
			favourite = parent_view.favourite;
		}

		 // Two fixed decimals for prices, e.g. 12.5 formats as "12.50"; updateCart depends on this
		 // being set first.
		 decimalFormat = new DecimalFormat("0.00");
		String id_ = parent_view.id;
		boolean fromdirect=getIntent().getBooleanExtra("fromdirect",true);
		System.out.println("ItemDetailActivity.initmainDetail  check values from direct"+fromdirect);
		if(fromdirect)
		{
		// The "allitemdetails" list must be present on this path, because the loop below calls
		// size() on it.
		allitemsList=getIntent().getParcelableArrayListExtra("allitemdetails");
			System.out.println("ItemDetailActivity.initmainDetail  check values from direct"+allitemsList);
		for(int i=0;i<allitemsList.size();i++){
			if(allitemsList.get(i).id.equalsIgnoreCase(parent_view.id))
			{
				currentItemID_POS=i;
				break;
			}
		}
		}
		// Order matters: the detail request goes out first, then the title is set, and initCart
		// runs last because it needs parent_view and decimalFormat from above.
		getitemDetail();
		setTitle(parent_view.tittle);
		initCart();

	}


	/**
	 * Binds the bottom cart views. For theme 8 the count text is the tap target; for other themes
	 * it is the whole bar, tinted with the style colour. A tap opens the cart screen for a result,
	 * and updateData then syncs the bar.
	 */
	private void initCart() {
		
		initBottomCart();

		System.out.println("ItemDetailActivity.onCreate check notification deeplink 6");
		if(MainApplication.getAppStyle().themeNumber!=8) {
			ll_cart.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
			ll_cart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
						megoPublishCart.getCartInstance().startForResult(ItemDetailActivity.this, "NA");
					}
				}
			});
		}
		else
		{
			Utility.getDrawableTheme(txt_cart_value,Color.parseColor(MainApplication.getAppStyle().colorType));
			txt_cart_value.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
						megoPublishCart.getCartInstance().startForResult(ItemDetailActivity.this, "NA");
					}
				}

			});

		}
		updateData();

	}



	/**
	 * Returns this item's quantity in the cart, keyed by resPrice.cubeid when a price option with
	 * a cube id is chosen and by parent_view.boxId otherwise; it returns 0 without the cart
	 * module.
	 */
	public int getCount() {
		int item_quantity=0;
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
		 item_quantity= resPrice != null && resPrice.cubeid!=null ? megoPublishCart.getCartInstance().getCartItemQuantity(resPrice.cubeid)
				: megoPublishCart.getCartInstance().getCartItemQuantity(parent_view.boxId);
		return item_quantity;
	}


	/**
	 * The parameter parent_view shadows the field, and both are passed on. The new quantity is the
	 * current count plus or minus 1: with 2 in the cart and isAdding false it sends 1. Nothing
	 * here bounds the result, so a removal at count 0 passes -1 on. The method returns the new
	 * quantity, or 0 without the cart module.
	 */
	public int  addtoCart(MecomMainView parent_view, boolean isAdding) {

		int qnty=0;
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
		 {
			Utility.currency_parent = currencySymbol;
			qnty = getCount();
			if (resPrice != null) {
				if (isAdding)
					qnty = qnty + 1;
				else
					qnty = qnty - 1;
				// The price-option variant is used when resPrice is set, so the cart records which
				// option was chosen.
				megoPublishCart.addtoCartDetailRes(parent_view, isAdding, currencySymbol, resPrice, this.parent_view, qnty);
				updateCart();
			} else {
				if (isAdding)
					qnty = qnty + 1;
				else
					qnty = qnty - 1;
				megoPublishCart.addtoCartDetail(parent_view, isAdding, currencySymbol, this.parent_view, qnty);
				updateCart();
			}
		}
		return qnty;
	}

	/**
	 * Asks the cart whether this item's state must be shown, and redraws the bar only when it says
	 * yes.
	 */
	private void updateData() {
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
		{
		int qnty = getCount();
		boolean isIn = megoPublishCart.updateDataDetail(parent_view, qnty, currencySymbol);
		if (isIn)
			updateCart();
		}
	}

	 /**
	  * Totals come from the cart and stay 0 without the module, and a count of 0 hides the bar.
	  * For example, 3 items costing 45.5 show a count of 3 and a price of "45.50" with the
	  * currency symbol.
	  */
	 private  void updateCart(){
		 int total_count=0;float total_price=0;
		 String currency_symbol=currencySymbol;
		 if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
		 {
			 total_count=megoPublishCart.getCartInstance().getTotalCartItem();
			 total_price=megoPublishCart.getCartInstance().getTotalPrice();
		 }
			if(total_count>0 ) {
				ll_cart.setVisibility(View.VISIBLE);
				ll_gotocart.setVisibility(View.VISIBLE);

				if (MainApplication.getAppStyle().themeNumber == 17) {
					// getQuantityString picks the singular or plural pattern from total_count, and
					// String.format then fills in the count.
					txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartitem_s, total_count), String.valueOf(total_count)));

				} else if (MainApplication.getAppStyle().themeNumber == 20) {
					txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnew1, total_count), String.valueOf(total_count)));
					txt_cart_valueprice.setText(Utility.getPricewithSymbol(currency_symbol, decimalFormat.format(total_price)));

				} else if (MainApplication.getAppStyle().themeNumber == 14) {

					txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnewtheme_14, total_count), String.valueOf(total_count)));
					txt_cart_valueprice.setText(Utility.getPricewithSymbol(currency_symbol, decimalFormat.format(total_price)));

				} else if (MainApplication.getAppStyle().themeNumber == 13) {
					// Theme 13 shows the bare number with no label.
					txt_cart_value.setText(String.valueOf(total_count));
					txt_cart_valueprice.setText(Utility.getPricewithSymbol(currency_symbol, decimalFormat.format(total_price)));

				} else if (MainApplication.getAppStyle().themeNumber == 11) {
					txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, total_count), String.valueOf(total_count)));
					// Themes 11 and 25 put a "cart total" label, each with its own string, before
					// the price.
					txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal) + " " + Utility.getPricewithSymbol(currency_symbol, decimalFormat.format(total_price)));


				}
				else if(MainApplication.getAppStyle().themeNumber==25)
				{
					txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, total_count), String.valueOf(total_count)));
					txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal2)+" "+Utility.getPricewithSymbol(currency_symbol,decimalFormat.format(total_price)));
				}
				else if (MainApplication.getAppStyle().themeNumber == 8) {

				} else {
					txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, total_count), String.valueOf(total_count)));
					txt_cart_valueprice.setText( Utility.getPricewithSymbol(currency_symbol,decimalFormat.format(total_price)));
				}


			}
			else{
				ll_cart.setVisibility(View.GONE);
				ll_gotocart.setVisibility(View.GONE);
			}

	}



	/**
	 * Every theme gets the same basic fragment, built from the item, the fetched detail and
	 * isFromMyStuff, so megoBaseItem must already be parsed.
	 */
	private  void setMegoBaseBasicFragment(int theme)
	{

			addDetailFrag(new MegoBaseTheme15Basic(parent_view, megoBaseItem, isFromMyStuff));
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
			case android.R.id.home:
				// The result is set before finish so the caller gets the same extras as on back.
				sendResult();
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The wallet-refresh key comes from the cart class and is included only with the module;
	 * favourite, the static ischangefav and position let the caller update that row.
	 */
	private void sendResult() {
		Intent intent = new Intent();
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			intent.putExtra(MegoPublishCart.getWalletRefresh(), isCartChangeOccur);
		}
		intent.putExtra("ifRefreshedfav", favourite);
		intent.putExtra("ischangefav", ischangefav);
		intent.putExtra("position", position);
		setResult(Activity.RESULT_OK, intent);
	}

	private void addDetailFrag(Fragment fragment) {

		try {

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if(swipe){
				if(fromRight){
					transaction.setCustomAnimations(R.anim.megopublish_anim_slideinleft,0);
				}else{
					transaction.setCustomAnimations(R.anim.megopublish_anim_slideinright,0);
				}
			}
			// replace swaps out whatever fragment the container holds; commitAllowingStateLoss
			// lets this run when a network callback arrives after state was saved. Any exception
			// is printed and swallowed.
			transaction.replace(R.id.fragment_container, fragment, "FRAGMENTTAG");
			transaction.commitAllowingStateLoss();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Converts the URL list to an array for the "list_big_images" extra; an empty list still
	 * starts the gallery.
	 */
	private  void open_gallery(ArrayList<String> image_urls)
	{
		try
		{
			Intent intent=new Intent(this,GalleryViewAdvance.class);
			String []image_urlss=new String[image_urls.size()];
			image_urlss=image_urls.toArray(image_urlss);
			intent.putExtra("list_big_images",image_urlss);
			intent.putExtra("list_title",parent_view.tittle);
			intent.putExtra("list_position",position);
			startActivity(intent);
		}
		catch(Exception e)
		{e.printStackTrace();}

	}

	@Override
	public void onResponseObtained(Object response, int responseType,boolean iscache) {
		Gson mapper=new Gson();
		try {

			// Responses are handled only while this static controller flag is true, and only for
			// the "Basic" theme type; other cases leave the screen unchanged.
			if (RestApiController.ISNEXTONLINE) {

				System.out.println("ItemDetailActivity.onCreate check notification deeplink 8");
				megoBaseItem = mapper.fromJson(response.toString(), MegoBaseItem.class);

				if (appStyle.themeType.equalsIgnoreCase("Basic")) {

					// A description or at least one custom field is enough to show the detail
					// fragment; otherwise only images are shown.
					if (Utility.isValid(megoBaseItem.description) || (megoBaseItem.custom!=null && megoBaseItem.custom.fields!=null && megoBaseItem.custom.fields.size()>0)) {
						setMegoBaseBasicFragment(MainApplication.getAppStyle().themeNumber);
					} else {
						// No description or custom fields: show the images only
						if(megoBaseItem.media!=null && megoBaseItem.media.size()>0)
							open_gallery(megoBaseItem.media);
						else{
							ArrayList<String> al=new ArrayList<>();
							// Falls back to the item's single image URL; if that is invalid too,
							// the gallery gets an empty list.
							if(Utility.isValid(parent_view.imageUrl))
							 al.add(parent_view.imageUrl);
							open_gallery(al);
						}
						// Finishing after starting the gallery means back from the gallery returns
						// to the screen before this one.
						finish();
					}
				}
			}

		} catch (Exception e) {
			// Any failure, such as bad JSON or a null field, shows the no-data fragment titled
			// with the item name.
			addDetailFrag(new MegoBaseThemeNoDataBasic(parent_view.tittle));
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		// "noconnection", compared without case, selects mode 1; any other message, including
		// null, selects mode 0.
		if (errormsg != null && errormsg.equalsIgnoreCase("noconnection")) {
			addDetailFrag(new MegoBaseThemeNoDataBasic(parent_view.tittle, 1));
		} else {
			addDetailFrag(new MegoBaseThemeNoDataBasic(parent_view.tittle, 0));
		}

	}




	private void getitemDetail() {

		System.out.println("ItemDetailActivity.onCreate check notification deeplink 7");
		// Type 4 request with this activity as listener; the reply arrives in onResponseObtained.
		RestApiController apiController = new RestApiController(this,this, 4);
		// Mirrors the boxId fallback so that both ids are filled before the request is built.
		if(parent_view.product_cubeid==null || parent_view.product_cubeid.equalsIgnoreCase(""))
			parent_view.product_cubeid=parent_view.boxId;
		GetNextPageDetail detail = new GetNextPageDetail(parent_view.id, "item",parent_view.product_cubeid);
		apiController.getNextLevelDetail(detail, isFromMyStuff,appStyle.themeNumber);

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();


		// Clears the "add_firstclick" preference and the static ad counter for the next detail
		// screen.
		appPreference.setBoolean("add_firstclick",false);
		System.out.println("ItemDetailActivity.onDestroy chekc it call"+appPreference.getBoolean("add_firstclick"));
		ads_repeat=0;
		try
		{
			if(megoBaseItem!=null && megoBaseItem.media!=null && megoBaseItem.media.size()>0) {
				// The URLs are copied before the list is cleared, so the cache invalidation still
				// receives them; errors here are swallowed.
				ArrayList<String> strings = new ArrayList<>();
				strings.addAll(megoBaseItem.media);
				megoBaseItem.media.clear();
				Utility.invalidatePicassoImages(getApplicationContext(), strings);
			}
			Fragment currentFragmen =getSupportFragmentManager().findFragmentById(R.id.fragment_container);

		}catch(Exception ex){}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 188 is the cart screen. An address flag closes this screen with that flag, a
		// cart change updates the bar and the fragment, and a payment success closes with the
		// payment flag.
		if(requestCode==188 && resultCode==Activity.RESULT_OK)
		{
			if(data!=null)
			{


				// getExtras() is assumed non-null once data is present.
				boolean ifaddressset=data.getExtras().getBoolean("ifaddressset");
				if(ifaddressset)
				{
					onFinish(true);
				}
				boolean isPaymentSuccess=data.getExtras().getBoolean("isPaymentSuccess");

				boolean isCartChange=false;
				if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
					isCartChange = data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
				}
				// Kept so that sendResult can tell the caller the cart changed.
				isCartChangeOccur = isCartChange;
				System.out.println("ItemDetailActivity.onActivityResult check from cart"+isCartChange);
				if(isCartChange)
				{
					Fragment currentFragmen =getSupportFragmentManager().findFragmentById(R.id.fragment_container);
					// The current fragment must implement IMarkCart, otherwise this cast throws.
					IMarkCart markCart=(IMarkCart) currentFragmen;
					markCart.CartRefresh(true);

					updateCart();
				}

				if(isPaymentSuccess)
				{
					System.out.println("AppMainActitivty.onActivityResult it call from cart ");
					onFinish1(true);
				}

			}
		}
		else if(requestCode==24 && resultCode==Activity.RESULT_OK)
		{
			if(data!=null)
			{
				// Request 24 only checks the address flag and closes when it is set.
				boolean ifaddressset=data.getExtras().getBoolean("ifaddressset");
				if(ifaddressset)
				{
					onFinish(true);
				}
			}
		}
		else if(requestCode==25 && resultCode==Activity.RESULT_OK)
		{
			System.out.println("ItemDetailActivity.onActivityResult check it caal video g");
			// Request 25 asks the ad engine for a media ad; the callback is empty, so nothing
			// follows it.
			handler.callMediaAd("204", new EngineHandler.AdsCallBAck() {
				@Override
				public void onDone() {

				}
			});
		}
	}



	/**
	 * Request type 18 with ADD_FAV. The callback hears true on success; on error it is not called
	 * at all.
	 */
	public void addFavourite(String cube_id, final IMarkFavourite iMarkFavourite)
	{
		RestApiController apiController=new RestApiController(this, new Response() {
			@Override
			public void onResponseObtained(Object response, int responseType, boolean iscache) {
				iMarkFavourite.onDone(true);
			}

			@Override
			public void onErrorObtained(String errormsg, int responseType) {
			}
		},18);
		MakeFavourite detail=new MakeFavourite(this,cube_id, RestApiController.ADD_FAV);
		apiController.processFavourite(detail);
	}

	public  interface IMarkFavourite
	{
		void onDone(boolean isMark);
	}

	/**
	 * Same request as addFavourite but with FAV_DELETE; here the callback hears true on success
	 * and false on error.
	 */
	public void deleteFavourite(String cube_id,final IDeleteFavourite iDeleteItem)
	{
		RestApiController apiController=new RestApiController(this, new Response() {
			@Override
			public void onResponseObtained(Object response, int responseType, boolean iscache) {
				iDeleteItem.onDone(true);
			}

			@Override
			public void onErrorObtained(String errormsg, int responseType) {
				iDeleteItem.onDone(false);
			}
		},18);
		MakeFavourite detail=new MakeFavourite(this,cube_id, RestApiController.FAV_DELETE);
		apiController.processFavourite(detail);
	}

	public  interface IDeleteFavourite
	{
		void onDone(boolean isDelete);
	}





	/**
	 * Always binds the theme-15 view ids whatever the theme; the 0.9 alpha lets content show
	 * faintly through the bar.
	 */
	private  void initBottomCart()
	{
		ll_cart=(RelativeLayout)findViewById(R.id.ll_carttheme15);
		ll_gotocart=(LinearLayout)findViewById(R.id.ll_gotocart_theme15);
		txt_cart_value=(TextView) findViewById(R.id.txt_cart_value_theme15);
		txt_cart_valueprice=(TextView)findViewById(R.id.txt_cart_valueprice_theme15);
		ll_cart.setAlpha((float) 0.9);
	}

	/**
	 * Implemented by the detail fragment so it can refresh its quantity after the cart screen
	 * returns.
	 */
	public  interface  IMarkCart
	{
		void  CartRefresh(boolean isRefresh);
	}

	/**
	 * Sets only the address flag and finishes without sendResult, so the favourite and position
	 * extras are absent from this result.
	 */
	private  void  onFinish(boolean ifaddressset)
	{
		Intent intent=new Intent();
		intent.putExtra("ifaddressset",ifaddressset);
		setResult(Activity.RESULT_OK,intent);
		super.finish();
	}



	/**
	 * Same as onFinish but reports "isPaymentSuccess" instead.
	 */
	private  void  onFinish1(boolean ifaddressset)
	{
		Intent intent=new Intent();
		intent.putExtra("isPaymentSuccess",ifaddressset);
		setResult(Activity.RESULT_OK,intent);
		super.finish();
	}




	@Override
	public void onBackPressed() {

		System.out.println("ItemDetailActivity.onBackPressed check valuee for  "+isfullscreen+"\t\t"+player);
		// While a video is fullscreen, the first back press only leaves fullscreen and clears the
		// player; the next press sets the result and closes.
		if(isfullscreen && player!=null)
		{
			player.setFullscreen(false);
			player = null;
			isfullscreen = false;
			return;
		}
		sendResult();
		super.onBackPressed();
	}


	public  void  callmainDetail(String boxid)
	{

		// "fromsuggestion" decides whether the item list is read from the Intent on this path.
		boolean fromdirect=getIntent().getBooleanExtra("fromsuggestion",false);
		if(fromdirect)
			allitemsList=getIntent().getParcelableArrayListExtra("allitemdetails");
		// Type 26 request. The first returned item becomes the current one with defaults: position
		// 0, colour type "1", not from stuff, not a favourite. It then follows the same steps as
		// initmainDetail. An empty list, a parse failure or an error shows the no-data fragment
		// titled with the pushed title or an empty string.
		RestApiController apicotroller=new RestApiController(this, new Response() {
			@Override
			public void onResponseObtained(Object response, int responseType, boolean iscache) {
				try{
					System.out.println("ItemDetailActivity.onCreate check notification deeplink 4");
					System.out.println("MegoPublishSDK.onResponseObtained check response obtain detal"+response.toString());
					Gson maper=new Gson();
					RootDetail obj=maper.fromJson(response.toString(),RootDetail.class);
					if(obj!=null  && obj.mecomItems!=null && obj.mecomItems.size()>0)
					{

					System.out.println("ItemDetailActivity.onCreate check notification deeplink 5");
					List<MecomMainView> list=(List) obj.mecomItems;
					isFromMyStuff=false;
					position=0;
					colortype="1";
					parent_view=list.get(0);
					parent_view.custom_icon=list.get(0).custom_icon;
						
				
				
					if(parent_view.boxId==null || parent_view.boxId.equalsIgnoreCase(""))
					{
						parent_view.boxId=parent_view.product_cubeid;
					}
					// fromFav is forced false, so favourite always comes from the fetched item.
					fromFav=false;
					if(fromFav) {
						favourite=1;
					}
					else {
						favourite = parent_view.favourite;
					}
				
					 decimalFormat = new DecimalFormat("0.00");
					String id_ = parent_view.id;
					boolean fromdirect=getIntent().getBooleanExtra("fromdirect",true);
				
				
					getitemDetail();
					setTitle(parent_view.tittle);
					initCart();
				}
				else
					addDetailFrag(new MegoBaseThemeNoDataBasic(title_direct!=null?title_direct:"",0));
					}catch(Exception e){
						addDetailFrag(new MegoBaseThemeNoDataBasic(title_direct!=null?title_direct:"",0));
						e.printStackTrace();}
			}

			@Override
			public void onErrorObtained(String errormsg, int responseType) {
				addDetailFrag(new MegoBaseThemeNoDataBasic(title_direct!=null?title_direct:"",0));
			}
		},26,false);


		// from_web picks the web request type; both variants send "webitem" and the box id.
		if(from_web)
		{
			GetNextPageDetailWeb next=new GetNextPageDetailWeb("1","webitem",boxid,"1");
			apicotroller.getNextLevelDetailDirect(next,0);
		}
		else
		{
			GetNextPageDetail next=new GetNextPageDetail("1","webitem",boxid,"1");
			apicotroller.getNextLevelDetailDirect(next,0);
		}
	}


}
