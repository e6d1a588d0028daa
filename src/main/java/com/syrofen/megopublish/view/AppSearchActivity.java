/*
 * Shows search results for a term passed in the intent, in a list fragment whose adapter is filled
 * when a response with flag 21 arrives in onResponseObtained. On creation it records the term in a
 * search history of at most ten entries, kept as JSON in AppPreference. It also builds a bottom
 * cart bar whose look depends on MainApplication's theme number. megoPublishCart is created only
 * when the wallet cart class is present at runtime, and each cart action repeats that check,
 * returning 0 or doing nothing otherwise. Results from child screens refresh the list and the
 * cart, and leaving reports whether the cart changed.
 */
package com.syrofen.megopublish.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.util.AppKey;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.rest.outgoing.SearchDataStore;
import com.syrofen.theme.bean.AppStyle;
import com.syrofen.theme.bean.MecomMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;

public class AppSearchActivity extends Theme implements View.OnClickListener, Response, IGridHandler {


       
    private LinearLayout ll_gotocart;
   
    public String search_text, search_boxid;

   

    PackFragmentAdvance fragment;
    private RelativeLayout ll_cart;
    private TextView  txt_cart_value, txt_cart_valueprice;




    private String currencySymbol;
    private MegoPublishCart megoPublishCart;

    private boolean isCartChangeOccur;
    private FrameLayout frame_main_maxim;
    private Toolbar toolbar;
    /**
     * Being static, allIDS is shared by every instance and lasts as long as the process; each
     * onCreate appends the incoming id followed by a comma.
     */
    private static String allIDS = "";
    private DecimalFormat decimalFormat;
    
    private Gson gson;


    @Override
    protected void onCreate(Bundle arg0) {

        // The theme bundle carries the app colour into the superclass's onCreate, which also
        // receives this activity as its second argument.
        super.onCreate(getThemeBundle(arg0),this);
        String id1 = getIntent().getExtras().getString("id");
        getIntent().getExtras().getString("type");
        search_text = getIntent().getStringExtra("search_text");
        search_boxid = getIntent().getStringExtra("search_boxid");

        // The "0.00" pattern always gives two decimals, so a total of 12.5 is shown as "12.50"
        // before the currency symbol is attached.
        decimalFormat = new DecimalFormat("0.00");
        allIDS = allIDS + id1 + ",";
        setMyContentView(R.layout.app_activity_main_advance, this);

        AppPreference appPreference = new AppPreference(this);

        fragment = listFragment();

        gson = new Gson();

        SearchDataStore searchDataStore = gson.fromJson(appPreference.getString("searchdatahistory"),SearchDataStore.class);
        // With no history stored, fromJson returns null and a fresh SearchDataStore is used
        // instead.
        searchDataStore = searchDataStore == null?new SearchDataStore():searchDataStore;
        Queue<String> searchdata = searchDataStore.searchdata;

        if(search_text!=null && !search_text.equalsIgnoreCase("")) {
        if(searchdata!=null)
         {
           // The history is capped at ten entries: below ten the term is appended, and at ten the
           // head is removed first. For example, with ten stored terms a new search drops the head
           // entry and adds the new one, so the size stays at ten.
           if(searchdata.size()<10)
           {   searchdata.offer(search_text);
              
       		}
         else if(searchdata.size()>=10){
         searchdata.poll();
         searchdata.offer(search_text);
         }
         }
        	//create set for only unique item
        	Set<String> uniqueSearches = new HashSet<String>();
        	 uniqueSearches.addAll(searchdata!=null?searchdata:null);
        	//clear previous data
   			searchdata.clear();
   			// A HashSet keeps no order, so after this rewrite the queue holds each term once but
   			// in the set's iteration order, not in the order the searches were made.
   			searchdata.addAll(uniqueSearches);
        	//store search history in preferences
   			searchDataStore.searchdata = searchdata;
            // The history is written back under "searchdatahistory", the same key read above, so
            // the next search starts from this list.
            appPreference.setString("searchdatahistory", gson.toJson(searchDataStore,SearchDataStore.class));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.frame_main_maxim = (FrameLayout) findViewById(R.id.frame_main_maxim);

        if (Utility.isValid(appPreference.getString("mainpage_curency_symbol"))) {
            currencySymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        }

        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {

            megoPublishCart = new MegoPublishCart(getApplicationContext());
        }
        // initCart looks up the cart views, so it has to run after setMyContentView.
        initCart();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       try {
		    // The search and filter items are hidden, and sort_click keeps the sort item. An
		    // inflate failure is only printed, and true is still returned.
		    getMenuInflater().inflate(R.menu.megopublish_theme_menunew, menu);
		    MenuItem searchView = menu.findItem(R.id.search);
		    MenuItem filter_click = menu.findItem(R.id.filter_click);
		    sort_click = menu.findItem(R.id.sort_click);
		    filter_click.setVisible(false);
		    searchView.setVisible(false);
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ifapplySort = false;
        int id = item.getItemId();
        // The sort item opens button selection with an empty list and reports the event as handled
        // even if that call throws; every other item goes to the superclass.
        if (id == R.id.sort_click) {
            try {
                initButtonCall(new ArrayList<>());
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            ifapplySort = true;
        }
        else
        {
            ifapplySort = super.onOptionsItemSelected(item);
        }
        return ifapplySort;
    }

	private void initCart() {
        initBottomCart();
        // Theme 8 uses txt_cart_value as the tap target, tinted through Utility.getDrawableTheme;
        // every other theme colours the whole ll_cart and listens on it.
        if(MainApplication.getAppStyle().themeNumber != 8 ) {
            ll_cart.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            ll_cart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                        // The cart screen's result comes back through onActivityResult.
                        megoPublishCart.getCartInstance().startForResult(AppSearchActivity.this, "NA"
                               );
                    }
                }
            });
        }else
        {   
        	Utility.getDrawableTheme(txt_cart_value,Color.parseColor(MainApplication.getAppStyle().colorType));
        	txt_cart_value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                        megoPublishCart.getCartInstance().startForResult(AppSearchActivity.this, "NA"
                        				   );
                    }
                }
            });
        	
        }
    }





    /**
     * Returns the cart quantity for this item's boxId, or 0 when the wallet cart is absent.
     */
    public int getCount(MecomMainView mecomMainView) {
        int addtocart = 0;
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            addtocart = megoPublishCart.getCartInstance().getCartItemQuantity(mecomMainView.boxId);
        }

        return addtocart;
    }

  

    /**
     * Returns whatever MegoPublishCart.addtoCart returns and then redraws the bar; without the
     * wallet cart nothing is added and 0 is returned.
     */
    public int addtoCart(MecomMainView mecomMainView, boolean isAddtocart) {
        int addtocart = 0;
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            addtocart = megoPublishCart.addtoCart(mecomMainView, isAddtocart, currencySymbol);
            updateCart();
        }
        return addtocart;
    }

    /**
     * Lets MegoPublishCart refresh the fragment's items before the bar is redrawn.
     */
    public void updateData() {
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            megoPublishCart.updateData(fragment);

            updateCart();
        }
    }


    private void updateCart() {
        String currencySymbol = this.currencySymbol;
        int Total_CartItem = 0;
        float productValue = 0.0f;
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            Total_CartItem = megoPublishCart.getCartInstance().getTotalCartItem();
            productValue = megoPublishCart.getCartInstance().getTotalPrice();
        }
        // The bar is shown only when the item count is above zero; otherwise both bar views are
        // hidden and the list's bottom padding is reset to 0, so no empty space remains.
        if (Total_CartItem > 0) {
            ll_cart.setVisibility(View.VISIBLE);
            ll_gotocart.setVisibility(View.VISIBLE);

            // Each theme picks its own text and padding. For example, theme 20 with 3 items
            // totalling 12.5 shows the plural text for 3 and "12.50" with the symbol, and pads the
            // list by the theme-20 bar height. Themes 11 and 25 set no padding, and theme 8 only
            // sets padding and leaves the texts unchanged.
            if (MainApplication.getAppStyle().themeNumber == 17) {
                String qty = String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartitem_s, Total_CartItem), String.valueOf(Total_CartItem));
                this.txt_cart_value.setText(qty);
            }

            else if (MainApplication.getAppStyle().themeNumber == 20) {
                String qty = String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnew1, Total_CartItem), String.valueOf(Total_CartItem));
                this.txt_cart_value.setText(qty);
                this.txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencySymbol, decimalFormat.format(productValue)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme20_bootombar));
            } else if (MainApplication.getAppStyle().themeNumber == 14) {
                String qty = String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnewtheme_14, Total_CartItem), String.valueOf(Total_CartItem));
                this.txt_cart_value.setText(qty);
                this.txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencySymbol, decimalFormat.format(productValue)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            } else if (MainApplication.getAppStyle().themeNumber == 13) {
                this.txt_cart_value.setText(String.valueOf(Total_CartItem));
                this.txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencySymbol, decimalFormat.format(productValue)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            }else if (MainApplication.getAppStyle().themeNumber == 11) {
                String qty = String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, Total_CartItem), String.valueOf(Total_CartItem));
                this.txt_cart_value.setText(qty);
                this.txt_cart_valueprice.setText( getResources().
                        getString(R.string.megopublish_carttotal)+" "+Utility.getPricewithSymbol(currencySymbol, decimalFormat.format(productValue)));
            }else if (MainApplication.getAppStyle().themeNumber == 25) {
                String qty = String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, Total_CartItem), String.valueOf(Total_CartItem));
                this.txt_cart_value.setText(qty);
                this.txt_cart_valueprice.setText( getResources().
                        getString(R.string.megopublish_carttotal2)+" "+Utility.getPricewithSymbol(currencySymbol, decimalFormat.format(productValue)));
            }
             else if(MainApplication.getAppStyle().themeNumber == 8)
           {
        	   frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme8_bootombartheme8));
           }
            else {
                String qty = String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, Total_CartItem), String.valueOf(Total_CartItem));
                this.txt_cart_value.setText(qty);
                this.txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencySymbol, decimalFormat.format(productValue)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));

            }
        } else {
            ll_cart.setVisibility(View.GONE);
            ll_gotocart.setVisibility(View.GONE);
            frame_main_maxim.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Reuses the saved-state bundle when there is one, or else a new bundle, and writes the app
     * colour into it under AppKey.APPTHEMECOLOR.
     */
    private Bundle getThemeBundle(Bundle arg0) {
        Bundle mBundle;
        if (arg0 == null)
            mBundle = new Bundle();
        else
            mBundle = arg0;
        AppStyle appStyle = MainApplication.getAppStyle();

        mBundle.putString(AppKey.APPTHEMECOLOR, appStyle.colorType);
        int theme_type = appStyle.themeNumber;

        return mBundle;
    }


    @Override
    public void gridButtonClicked(boolean isChecked) {
        this.fragment.changeView(0);
    }

    @Override
    public void onResponseObtained(Object responseObject,
                                   int responseFlag, boolean isCachedData) {

        // Only flag 21 is handled, and the response's string form is parsed into RootDetail. A
        // null or empty item list leaves the current list and toolbar title untouched.
        if (responseFlag == 21 && fragment instanceof PackFragmentAdvance) {

            RootDetail rootDetail = gson.fromJson(responseObject.toString(), RootDetail.class);
            if (rootDetail != null && rootDetail.mecomItems != null && rootDetail.mecomItems.size() > 0) {
                ((PackFragmentAdvance) fragment).updateAdapterItemSearch((List) rootDetail.mecomItems);
                toolbar.setTitle(getResources().getString(R.string.search_result));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // applySorting checks this reference for null before using it.
        fragment = null;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 carries the address, cart, favourite and payment flags; request 24 carries
        // only the address flag.
        if (requestCode == 188 && resultCode == RESULT_OK) {

            if (data != null) {
                boolean ifaddressset = data.getExtras().getBoolean("ifaddressset");
                boolean paymentSuccess = data.getExtras().getBoolean("isPaymentSuccess");
                System.out.println("AppMainActitivty.onActivityResult it call from cart3 " + paymentSuccess);

                if (ifaddressset) {
                    // onFinish calls super.finish(), but the rest of this block still runs, so the
                    // fragment is updated even while the screen is closing.
                    onFinish(true);
                }
                boolean ischangeData = false;
                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                    ischangeData = data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
                }
                this.isCartChangeOccur = ischangeData;
                boolean ischangefav = data.getExtras().getBoolean("ischangefav");
                // Missing keys read as 0 or false, so with no such extras the fragment's
                // updateAdapterItem receives position 0.
                int ifRefreshedfav = data.getExtras().getInt("ifRefreshedfav");
                int position = data.getExtras().getInt("position");
                if (this.fragment instanceof PackFragmentAdvance) {

                    ((PackFragmentAdvance) this.fragment).updateAdapterItem(position, ifRefreshedfav, ischangefav);
                    if (this.isCartChangeOccur) {
                        updateCart();
                        ((PackFragmentAdvance) this.fragment).notifyAdapter();
                    }
                    // After a successful payment the adapter list is reset and page 1 is fetched
                    // again.
                    if (paymentSuccess) {
                        System.out.println("AppMainActitivty.onActivityResult it call from cart ");
                        ((PackFragmentAdvance) this.fragment).notifyAdapterList();
                        ((PackFragmentAdvance) this.fragment).fetchData(1);
                    }
                }
            }

        } else if (requestCode == 24 && resultCode == RESULT_OK) {

            if (data != null) {
                boolean ifaddressset = data.getExtras().getBoolean("ifaddressset");
                if (ifaddressset) {
                    onFinish(true);
                }
            }
        }


    }

    private void initBottomCart() {
        ll_cart = (RelativeLayout) findViewById(R.id.ll_carttheme15);
        ll_gotocart = (LinearLayout) findViewById(R.id.ll_gotocart_theme15);
        txt_cart_value = (TextView) findViewById(R.id.txt_cart_value_theme15);
        txt_cart_valueprice = (TextView) findViewById(R.id.txt_cart_valueprice_theme15);
        // The cart bar is drawn at 90% opacity.
        ll_cart.setAlpha(0.9f);
    }

    /**
     * The cart-change flag is added under the wallet refresh key only when the wallet cart exists;
     * the result is RESULT_OK either way.
     */
    private void sendResult() {
        Intent intent = new Intent();
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            intent.putExtra(MegoPublishCart.getWalletRefresh(), this.isCartChangeOccur);
        }

        setResult(RESULT_OK, intent);
    }

    private void onFinish(boolean ifaddressset) {
        Intent intent = new Intent();
        intent.putExtra("ifaddressset", ifaddressset);
        setResult(RESULT_OK, intent);
        // bypass the overridden finish() so this result is not replaced by sendResult()
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // sendResult runs before the superclass handles back, so the caller gets the cart-change
        // flag.
        sendResult();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every ordinary close passes through here; onFinish is the path that skips it.
        sendResult();
        super.finish();


    }


    @Override
    public void gridButtonClicked(int category) {
        // Passes the category straight to changeView, while the boolean overload always uses 0.
        this.fragment.changeView(category);
    }

    public void applySorting() {

        // Sorts by order.getOrderValue(); after onDestroy has cleared the fragment this does
        // nothing.
        if (fragment != null) {
            this.fragment.SortAdapterItem(order.getOrderValue());
        }
    }


}
