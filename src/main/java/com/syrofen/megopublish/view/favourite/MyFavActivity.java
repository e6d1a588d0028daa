/*
 * Shows a favourites list inside a PackFragmentAdvance fragment, with a toolbar search that
 * filters that fragment as the user types and a themed bottom cart strip showing item count and
 * total price. Every cart action goes through MegoPublishCart, and only when
 * Utility.isClassPresent reports the wallet cart controller class. In that case the strip is
 * refreshed after each add, data sync or cart result. Results from the cart screen (request 188)
 * update, delete or reload list rows and the strip. Request 24 only checks the address flag. Going
 * back returns whether the cart changed, so the caller can refresh.
 */
package com.syrofen.megopublish.view.favourite;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.support.v7.widget.SearchView.SearchAutoComplete;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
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
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.AppKey;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.IGridHandler;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.AppStyle;
import com.syrofen.theme.bean.MecomMainView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class MyFavActivity extends Theme implements OnClickListener, Response, IGridHandler {
    /**
     * Created once in onCreate by listFragment(). The menu, search, grid and sort handlers all use
     * it, so it must be set before the options menu is built.
     */
    PackFragmentAdvance fragment;
    public Toolbar toolbar;
    private LinearLayout ll_gotocart;
    private RelativeLayout ll_cart;
    private TextView txt_cart_value;
    private TextView txt_cart_valueprice;
    private DecimalFormat decimalFormat;
    private Menu menu_2;
    public MenuItem searchView_menu;
    private SearchAutoComplete searchAutoComplete;
    private String title;
    public MenuItem filter_click;
    /**
     * Sticky flag: once a cart result asks for a wallet refresh it stays true, and sendResult
     * reports it when the user goes back.
     */
    private boolean isCartChangeOccur;
    private String currencySymbol;
    private Gson gson = new Gson();
    private MegoPublishCart megoPublishCart;
    public static String allIDS = "";
    public String type = "";
    private FrameLayout frame_main_maxim;
    public SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getThemeBundle stores the app theme colour in the bundle before the base class builds
        // the screen.
        super.onCreate(getThemeBundle(savedInstanceState), this);
        Utility.isLisView = 0;
        // Prices always show two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
        decimalFormat = new DecimalFormat("0.00");
        AppPreference appPreference=new AppPreference(this);
        title = getIntent().getStringExtra(AppConstant.MY_FAV_TITLE);
        // The layout must be set before the findViewById calls below and before initCart, which
        // binds the cart strip views.
        setMyContentView(R.layout.app_activity_main_advance, this, true, title);
        // With no valid stored symbol the currency prefix is an empty string, not null.
        if(Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
            currencySymbol= Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        else
            currencySymbol= "";
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        fragment = listFragment();
        this.frame_main_maxim = (FrameLayout)findViewById(R.id.frame_main_maxim);
        // megoPublishCart stays null when the wallet controller class is absent. Every later use
        // repeats the same class check, so the null field is never reached.
        if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
            megoPublishCart=new MegoPublishCart(getApplicationContext());
        initCart();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try{
            // Keeps the menu so later code can reach its items.
            menu_2=menu;
            getMenuInflater().inflate(R.menu.megopublish_theme_menunew, menu);
            searchView_menu = menu.findItem(R.id.search);
            this.searchView=(SearchView)this.searchView_menu.getActionView();
            this.filter_click=menu.findItem(R.id.filter_click);
            sort_click=menu.findItem(R.id.sort_click);
            // Sort and filter actions stay hidden on this screen.
            sort_click.setVisible(false);
            filter_click.setVisible(false);
            // Search is offered only when the fragment already holds at least one favourite.
            this.searchView_menu.setVisible(fragment.list.size() > 0);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            // text field inside the SearchView's nested layouts
            searchAutoComplete = (SearchView.SearchAutoComplete) ((LinearLayout) ((LinearLayout) ((LinearLayout) this.searchView.getChildAt(0)).getChildAt(2)).getChildAt(1)).getChildAt(0);
            // The search text is drawn white so it shows on the coloured toolbar.
            searchAutoComplete.setTextColor(Color.WHITE);
            // If this private TextView field is absent, NoSuchFieldException skips the rest of the
            // try block, while the three menu items keep the visibility set above.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete, R.drawable.megopublish_cursor); // sets the search field's cursor drawable
        }catch(Exception e) {

            e.printStackTrace();
        }
        // Returns true even when the styling above fails, so the menu is still shown.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        System.out.println("MyFavActivity.onOptionsItemSelected item is click"+item);

        boolean ifhandledbyme=true;
        int id = item.getItemId();

        // A tap on search attaches a new query listener each time and marks the event as handled.
        if(id==R.id.search)
        {
            try{loadToolBarSearch();}catch(Exception e){e.printStackTrace();}
            ifhandledbyme=true;

        }
        else
        {
            // All other items, such as home or up, are left to the base class.
            ifhandledbyme=super.onOptionsItemSelected(item);
        }
        return ifhandledbyme;
    }

    private void loadToolBarSearch() {
        this.searchView.setOnQueryTextListener(new OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // On submit only the keyboard is hidden. Returning false lets the SearchView run
                // its own submit handling.
                InputMethodManager in=(InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-filters the fragment. The field's declared type is
                // PackFragmentAdvance, so this check fails only when fragment is null.
                if(fragment instanceof PackFragmentAdvance)
                {
                    ((PackFragmentAdvance)fragment).filter_search(newText);
                }
                return false;
            }
        });

    }
    private void initCart() {
        // Binds the strip views first; both branches below use them.
        initBottomCart();
        // Theme 8 tints only the count label and makes it the tap target. Every other theme
        // colours the whole strip and makes all of it tappable.
        if(MainApplication.getAppStyle().themeNumber!=8)
        {
            ll_cart.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            ll_cart.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click opens the wallet cart screen for a result with the argument "NA".
                    if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))

                        megoPublishCart.getCartInstance().startForResult(MyFavActivity.this,"NA");
                }
            });
        }
        else
        {
            Utility.getDrawableTheme(this.txt_cart_value, Color.parseColor(MainApplication.getAppStyle().colorType));
            txt_cart_value.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
                        megoPublishCart.getCartInstance().startForResult(MyFavActivity.this,"NA");
                }
            });
        }
    }
    /**
     * Quantity of this box in the wallet cart, looked up by boxId. It is 0 when the wallet is
     * absent.
     */
    public int getCount(MecomMainView it)
    {
        int count=0;
        if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
            count= megoPublishCart.getCartInstance().getCartItemQuantity(it.boxId);
        return count;
    }
    /**
     * Returns the new count that MegoPublishCart reports and redraws the strip. Without the wallet
     * nothing changes and 0 is returned.
     */
    public int addtoCart(MecomMainView item, boolean increment)
    {
        int count=0;
        if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
        {
            count=megoPublishCart.addtoCart(item,increment,currencySymbol);
            updateCart();
        }
        return count;
    }
    /**
     * Lets MegoPublishCart sync the fragment's items with the cart, then redraws the strip.
     */
    public void updateData()
    {
        if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
        {
            megoPublishCart.updateData(fragment);
            updateCart();
        }
    }
    private void updateCart() {

        // Both totals start at zero, so without the wallet the strip is always hidden.
        int quantity=0;
        float price=0;
        String currency= currencySymbol;
        if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
        {
            quantity=megoPublishCart.getCartInstance().getTotalCartItem();
            price=megoPublishCart.getCartInstance().getTotalPrice();
        }
        // Each theme number picks its own text format and bottom padding. The padding keeps the
        // list from being covered by the strip. For example, theme 20 with 2 items costing 12.5
        // shows the plural count text for 2 and the symbol with "12.50", and pads by the theme-20
        // bottom bar height.
        if(quantity>0)
        {
            ll_cart.setVisibility(View.VISIBLE);
            this.ll_gotocart.setVisibility(View.VISIBLE);

            if(MainApplication.getAppStyle().themeNumber==17)
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartitem_s, quantity), String.valueOf(quantity)));
            else if(MainApplication.getAppStyle().themeNumber==20)
            {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnew1, quantity), String.valueOf(quantity)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(currency, decimalFormat.format(price)));
                // Theme 20 pads by its own bottom bar height, not the standard 50 size used by
                // themes 14, 13 and the default.
                this.frame_main_maxim.setPadding(0, 0, 0, (int)getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme20_bootombar));
            }
            else if(MainApplication.getAppStyle().themeNumber==14)
            {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnewtheme_14, quantity), String.valueOf(quantity)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(currency, decimalFormat.format(price)));
                this.frame_main_maxim.setPadding(0, 0, 0, (int)getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            }
            else if(MainApplication.getAppStyle().themeNumber==13)
            {
                // Theme 13 shows the bare number, with no plural wording.
                txt_cart_value.setText(String.valueOf(quantity));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(currency, decimalFormat.format(price)));
                this.frame_main_maxim.setPadding(0, 0, 0, (int)getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            }
            else if(MainApplication.getAppStyle().themeNumber==11)
            {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, quantity), String.valueOf(quantity)));
                // Theme 11 prefixes the price with the cart-total label and adds no padding.
                txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal) + " " + Utility.getPricewithSymbol(currency, decimalFormat.format(price)));
            }
            else if(MainApplication.getAppStyle().themeNumber==25)
            {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, quantity), String.valueOf(quantity)));
                txt_cart_value.setText(String.valueOf(quantity) + " " + getResources().getString(R.string.megopublish_cartitemin));
                txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal2) + " " + Utility.getPricewithSymbol(currency, decimalFormat.format(price)));
            }
            else if(MainApplication.getAppStyle().themeNumber==8)
            {

                // Theme 8 sets only the padding. Its count label was styled in initCart and no
                // text is written here.
                this.frame_main_maxim.setPadding(0, 0, 0, (int)getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme8_bootombartheme8));
            }

            else
            {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, quantity), String.valueOf(quantity)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(currency, decimalFormat.format(price)));
                this.frame_main_maxim.setPadding(0, 0, 0, (int)getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            }
        }
        else
        {
            // An empty cart hides the strip and removes the padding so the list fills the screen.
            ll_cart.setVisibility(View.GONE);
            this.ll_gotocart.setVisibility(View.GONE);
            this.frame_main_maxim.setPadding(0, 0, 0, 0);
        }
    }
    private Bundle getThemeBundle(Bundle savedInstanceState) {
        // A fresh start has no saved bundle, so one is created to always carry the theme colour
        // key.
        if(savedInstanceState==null)
            savedInstanceState=new Bundle();
        AppStyle style = MainApplication.getAppStyle(this);
        savedInstanceState.putString(AppKey.APPTHEMECOLOR,style.colorType);
        return savedInstanceState;
    }

    @Override
    public void gridButtonClicked(boolean ifcalledfromgrid) {

        // The boolean form ignores its argument and always switches to view mode 0.
        fragment.changeView(0);
    }

    @Override
    public void gridButtonClicked(int ifcalledfromgrid) {
        // The int form passes the chosen view mode straight to the fragment.
        fragment.changeView(ifcalledfromgrid);
    }

    @Override
    public void onResponseObtained(Object response, int originCode,
                                   boolean isFast) {

        // Only responses with origin code 21 are handled; all others are ignored.
        if(originCode==21)
        {
            if(fragment instanceof PackFragmentAdvance)
            {
                // The response text is parsed by Gson into a RootDetail. An empty item list leaves
                // the adapter and title unchanged.
                RootDetail obj=gson.fromJson(response.toString(), RootDetail.class);
                if(obj!=null&&obj.mecomItems!=null&&obj.mecomItems.size()>0)
                {
                    ((PackFragmentAdvance)fragment).updateAdapterItemSearch((List) obj.mecomItems);
                    // The title from the launching intent is used when present, otherwise the
                    // default favourites string.
                    toolbar.setTitle(title!=null?title:getResources().getString(R.string.megopublish_my_fav));
                }
            }
        }
    }

    /**
     * Removes the row at this adapter position from the favourites list.
     */
    public void deleteItem(int position)
    {
        ((PackFragmentAdvance)fragment).notifyAdapterWishListDelete(position);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.gc();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cart results count only when the result is OK and carries data.
        if(requestCode == 188 && resultCode == RESULT_OK){
            if(data!=null){
                boolean ifaddressset=data.getExtras().getBoolean("ifaddressset");
                boolean isPaymentSuccess=data.getExtras().getBoolean("isPaymentSuccess");
                System.out.println("AppMainActitivty.onActivityResult it call from cart3 "+isPaymentSuccess);
                // When an address was set the activity finishes at once, but the steps below still
                // run on the finishing screen.
                if(ifaddressset)
                {
                    onFinish(true);
                }
                boolean reload=false;
                if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
                {
                    // The refresh flag key is supplied by MegoPublishCart, and it is read only
                    // when the wallet exists.
                    reload=data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
                }
                isCartChangeOccur =isCartChangeOccur || reload;

                boolean ischangefav=data.getExtras().getBoolean("ischangefav");
                // A missing key yields 3, so a result without it updates row pos with value 3
                // instead of deleting it. Row pos is 0 when its key is missing.
                int changedfav = data.getExtras().getInt("ifRefreshedfav",3);
                int pos =data.getExtras().getInt("position");
                if(fragment instanceof PackFragmentAdvance){
                    // A removed favourite drops its row; otherwise the row's favourite mark is updated.
                    if(changedfav==0)
                        deleteItem(pos);
                    else
                    ((PackFragmentAdvance)fragment).updateAdapterItem(pos, changedfav,ischangefav);
                    // A wallet refresh redraws both the strip and the list.
                    if(reload){
                        updateCart();
                        ((PackFragmentAdvance)fragment).notifyAdapter();
                    }
                    // After a payment succeeds the list is refreshed and fetched again from page
                    // 1.
                    if(isPaymentSuccess){
                        System.out.println("AppMainActitivty.onActivityResult it call from cart ");
                        ((PackFragmentAdvance)fragment).notifyAdapterList();
                        ((PackFragmentAdvance)fragment).fetchData(1);
                    }
                }
            }
        }
        else if(requestCode==24)
        {
            // Request 24 only finishes this screen when the result reports that an address was
            // set.
            if(resultCode == RESULT_OK){
                if(data!=null){
                    boolean ifaddressset=data.getExtras().getBoolean("ifaddressset");
                    if(ifaddressset)
                    {
                        onFinish(true);
                    }
                }
            }

        }
    }
    /**
     * Hides the strip without asking the cart, for callers that know it should not show.
     */
    public void hideCartStrip()
    {
        ll_cart.setVisibility(View.GONE);
        this.ll_gotocart.setVisibility(View.GONE);
        this.frame_main_maxim.setPadding(0, 0, 0, 0);
    }
    private void initBottomCart() {
        // The theme-15 view ids are used for every theme, so the layout must contain them.
        ll_cart= (RelativeLayout)findViewById(R.id.ll_carttheme15);
        ll_gotocart= (LinearLayout)findViewById(R.id.ll_gotocart_theme15);
        txt_cart_value= (TextView)findViewById(R.id.txt_cart_value_theme15);
        txt_cart_valueprice= (TextView)findViewById(R.id.txt_cart_valueprice_theme15);
        // The strip is drawn slightly see-through, at 90% opacity.
        ll_cart.setAlpha(0.90f);
    }
    private void sendResult()
    {
        Intent intent = new Intent();
        if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
        	intent.putExtra(MegoPublishCart.getWalletRefresh(), isCartChangeOccur);
        setResult(RESULT_OK, intent);
    }
    private void onFinish(boolean ifchanged)
    {
        // This result carries only the address flag, not the cart-change flag that sendResult
        // sets.
        Intent intent = new Intent();
        intent.putExtra("ifaddressset",ifchanged);
        setResult(RESULT_OK, intent);
        // Calls the base finish directly, skipping onBackPressed and so never calling sendResult.
        super.finish();
    }
    @Override
    public void onBackPressed() {

        // The result must be set before the base back handling finishes the activity, or the
        // caller would not get it.
        sendResult();
        super.onBackPressed();
    }
    public void applySorting()
    {
        // Sorts the fragment's items by the value from order. Nothing happens when the fragment is
        // not yet created.
        if(fragment!=null){
            ((PackFragmentAdvance)fragment).SortAdapterItem(order.getOrderValue());
        }
    }
}
