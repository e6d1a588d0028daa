/*
 * Static helpers shared by the app's screens: they theme the toolbar, status bar and navigation
 * bar, format prices and discounts, size views from the screen height, and load images with
 * Picasso. Each image loader tries the disk cache first and goes to the network only if that
 * fails, then drops the URL from Picasso's memory cache. Cart, count, location and theme calls are
 * routed to whichever of several host activity types the passed Context is, and return 0 or do
 * nothing for any other Context. Optional modules are found by looking up class names at runtime.
 * Settings come from MainApplication statics such as height, getAppStyle().themeNumber and the
 * currency settings, which must be set before these helpers are called.
 */
package com.syrofen.megopublish.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.GalleryViewAdvance;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.AuthController;
import com.syrofen.theme.bean.MecomMainView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and is never instantiated here; the public static fields act as
 * process-wide globals.
 */
public class Utility {

    /**
     * Written only by the theme-holder makeImageRequest: set to true on entry and to false when
     * both load attempts fail. Picasso reports that failure in a callback after the method has
     * returned, so a call's own failure is seen only by later readers.
     */
    public static boolean isImageSuccess;
    public static boolean isVideoopen;
    public static int isLisView = 0;
    public static int isLisView_All = 0;
    public static int randomColor = 0;
    public static String isImage = "0";
    public static int randomColornew = 0;
    public static String currency_parent;

    /**
     * To validate String
     */
    public static boolean isValid(String content) {
        // The check is case-sensitive: null, "" and "NA" give false, while "na" or " " give true.
        // Most methods below use this as their guard before using a string.
        return !(null == content || content.equals("") || content.equals("NA"));
    }


    public static Spanned getHtmlTitle(String hexcolor, String title) {

        String color = "#FFFFFF";

        if (hexcolor == null || hexcolor.equals("") || hexcolor.equals("NA")) {

            color = "#FFFFFF";
        } else {

            color = hexcolor;
        }

        // Falls back to white for the same three values that isValid rejects. The title is
        // inserted into the markup as is, so any tags it contains are parsed by Html.fromHtml.
        return Html.fromHtml("<font color='" + color + "'>" + title + "</font>");

    }

    public static void setThemeActionBar_Advance(Toolbar mToolbar, Context con, ActionBar mActionBar, int logo, String title, String bgcolor) {

        // Every failure is swallowed silently, such as a Context that is not an AppCompatActivity
        // or a color string that Color.parseColor cannot read. The steps after the failing one are
        // then skipped, so the bars can be left partly themed.
        try {

            Resources res;
            AppCompatActivity activity;

            res = con.getResources();
            AppPreference preference = new AppPreference(con);

            // The Context must be an AppCompatActivity; otherwise the cast throws and the catch
            // below ends the method.
            activity = ((AppCompatActivity) con);
            // Installs the toolbar before the passed ActionBar is configured; the ActionBar is
            // used as given and is not looked up again from the activity.
            activity.setSupportActionBar(mToolbar);


            // A resource id of 0 means no logo, and the current logo is left unchanged.
            if (logo != 0)
                mActionBar.setLogo(res.getDrawable(logo)); //  app logo

            // The title color comes from the "main_page_titlecolor" preference; getHtmlTitle uses
            // white when that value is empty or "NA".
            mActionBar.setTitle(
                    getHtmlTitle(preference.getString("main_page_titlecolor"), title));
            // bgcolor must be a form Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or a
            // color name; anything else throws here, and the status and navigation bar steps below
            // are skipped.
            mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgcolor)));
            mActionBar.setDisplayShowCustomEnabled(true); //mandatory to fix with our custom view

            // Window bar colors exist only from API 21, so older devices get only the action bar
            // styling.
            if (Build.VERSION.SDK_INT >= 21)
            {
                // First gives the status bar a darker shade of the toolbar background; the
                // themecolor_statusbar block below may replace it.
                setstatusBarColor(Color.parseColor(bgcolor), (Activity) con);

                // Navigation bar priority: the theme's colorType when the flag is set, else a
                // non-empty "mainpage_navigationbar_color" preference, else the bar keeps its
                // current color.
                if (preference.getBoolean("themecolor_navigationbar")) {

                    ((Activity) con)
                            .getWindow()
                            .setNavigationBarColor(
                                    Color.parseColor(MainApplication
                                            .getAppStyle().colorType));

                } else if (!preference.getString("mainpage_navigationbar_color")
                        .equals("")) {
                    ((Activity) con)
                            .getWindow()
                            .setNavigationBarColor(
                                    Color.parseColor(preference
                                            .getString("mainpage_navigationbar_color")));
                }

                // When the flag is set, the theme color is darkened through setstatusBarColor. An
                // explicit "mainpage_statusbar_color" is applied as is, without darkening.
                if (preference.getBoolean("themecolor_statusbar")) {

                    setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType), (Activity) con);

                } else if (!preference.getString("mainpage_statusbar_color")
                        .equals("")) {
                    ((Activity) con)
                            .getWindow()
                            .setStatusBarColor(
                                    Color.parseColor(preference
                                            .getString("mainpage_statusbar_color")));
                }

            }

            // Runs on every API level and always enables the up button; only some theme numbers
            // also get a custom indicator.
            setHomeIconActioBar(MainApplication.getAppStyle().themeNumber, con, mActionBar);


        } catch (Exception e) {
        }

    }

    /**
     * With prefered true, returns getDimension's pixel value truncated to int. Otherwise divides
     * by MainApplication.screenDensity: a 16dp dimension at density 2.0 is 32px and gives 16. A
     * density of 0 turns a positive dimension into Float infinity, which the int cast turns into
     * Integer.MAX_VALUE.
     */
    public static int getDimen(FragmentActivity activity, int res_id, boolean prefered) {
        int dimen = 0;
        if (prefered) {
            dimen = (int) activity.getResources().getDimension(res_id);
        } else {
            float density = MainApplication.screenDensity;
            float dim = activity.getResources().getDimension(res_id);
            dimen = (int) ((float) dim / density);
        }

        return dimen;

    }

    /**
     * Builds a selector for the list/grid toggle: not selected shows the grid icon, selected shows
     * the list icon. All the theme numbers listed use the grid_icon/list_icon pair; any other
     * theme number uses the pair in the default branch.
     */
    public static StateListDrawable getViewChangerType(Context policy) {
        StateListDrawable listDrawable = new StateListDrawable();
        switch (MainApplication.getAppStyle().themeNumber) {

            case 15: {

                // A negative attribute means the state must be absent. The two state sets here
                // exclude each other, so their order does not change which drawable is picked.
                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }
            case 22:
            case 25: {

                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }

            case 28: {

                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }


            case 29: {

                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }


            case 23:
            case 24: {

                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }

            case 14: {

                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }

            case 8: {

                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }


            case 27: {
                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }

            case 11: {
                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }

            case 21: {
                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }

            case 13: {
                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.grid_icon));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.list_icon));
                break;
            }
            // Any theme number not listed above, including ones added later, ends up here.
            default:
                listDrawable.addState(new int[]{-android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.megopublish_houzz_gridselection));
                listDrawable.addState(new int[]{android.R.attr.state_selected}, policy.getResources().getDrawable(R.drawable.megopublish_houzz_listselection));
                break;

        }


        return listDrawable;

    }

    /**
     * Returns the whole-percent discount, truncated toward zero. Example: old "200", new "150"
     * gives 150/200*100 = 75 and then "25"; old "3", new "2" gives 100 - 66.67 = 33.33 and then
     * "33". A result of zero is returned as " 0" with a leading space. Text that is not a number
     * throws NumberFormatException to the caller.
     */
    public static String calcDiscount(String oldPrice, String newPrice) {
        float pre_price = Float.parseFloat(oldPrice);
        float new_price = Float.parseFloat(newPrice);
        String discount = "";


        if (pre_price > new_price) {
            float discentage = (new_price / pre_price) * 100;
            // Small discounts truncate to zero. Example: old 100, new 99.5 gives 0.5, the int cast
            // makes it 0, and " 0" is returned, the same as when there is no discount.
            if ((int) (100 - (discentage)) == 0) {
                discount = " " + String.valueOf(0);
            } else {
                discount = String.valueOf((int) (100 - (discentage)));
            }
        } else {
            // Equal prices, or a new price above the old one, also give " 0".
            discount = " " + String.valueOf(0);
        }

        return discount;
    }

    /**
     * Diagonal in inches by Pythagoras on the pixel sizes divided by densityDpi. Example:
     * 1080x1920 at 480 dpi gives 2.25 and 4.0, and sqrt(5.0625 + 16) is about 4.59. densityDpi is
     * the generalized density bucket, not the physical dpi, so the result is an estimate.
     */
    public static double getScreenInches(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int dens = dm.densityDpi;
        double wi = (double) width / (double) dens;
        double hi = (double) height / (double) dens;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);

        return screenInches;
    }

    @SuppressLint("NewApi")
    public static void setstatusBarColor(int colorId, Activity activity) {

        // Below Lollipop this does nothing; no fallback tinting is attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(changeColorHSB(colorId));

        }
    }

    /**
     * Darkens the color by scaling each RGB channel by 0.8 and truncating. Example: 0x3F51B5 gives
     * red 63 to 50, green 81 to 64 and blue 181 to 144, which is #324090. Color.rgb makes the
     * result fully opaque, so any alpha in the input is dropped.
     */
    public static int changeColorHSB(int brandColor) {
        return Color.rgb((int) (Color.red(brandColor) * .8f), (int) (Color.green(brandColor) * .8f),
                (int) (Color.blue(brandColor) * .8f));
    }

    /**
     * The dialog text comes from the please-wait string resource. The dialog is returned without
     * being shown, so the caller must call show() and later dismiss it.
     */
    public static SpotsDialog startProgressDialog(Context context, String titile) {
        String message = context.getResources().getString(R.string.megopublish_pleasewait);

        SpotsDialog spotDialog = new SpotsDialog(context, message);
        // Both back and an outside touch can close it, so callers must cope with the dialog
        // closing before their work ends.
        spotDialog.setCancelable(true);
        spotDialog.setCanceledOnTouchOutside(true);

        return spotDialog;
    }

    public static void setTabBackground(TabLayout pf, String color) {

        // sets the indicator colour through the support library's private tab strip
        try {
            Field f = null;
            Object mTabStrip = null;
            // The color is parsed before any reflection, so a bad color string fails first and
            // goes to the same catch.
            int color_ = Color.parseColor(color);

            // getDeclaredField looks only at the runtime class itself, so pf must be exactly
            // TabLayout; a subclass would not declare the field and would throw
            // NoSuchFieldException.
            f = pf.getClass().getDeclaredField("mTabStrip");
            f.setAccessible(true);
            mTabStrip = f.get(pf);
            // The inner class is found by its binary name, with '$' for nesting; if the support
            // library's internals differ, the lookup throws and the indicator stays unchanged.
            Class<?> c = Class.forName("android.support.design.widget.TabLayout$SlidingTabStrip");

            final Method setSelectedIndicatorColor = c.getDeclaredMethod("setSelectedIndicatorColor",
                    new Class[]{int.class});
            setSelectedIndicatorColor.setAccessible(true);

            setSelectedIndicatorColor.invoke(mTabStrip, new Object[]{color_});
        } catch (Exception ex) {
            // Reflection failures are only printed; the caller is not told that the indicator
            // color was not applied.
            ex.printStackTrace();
        }

    }

    public static void callItem_CustomField(Context activity, com.syrofen.megopublish.customfield.bean.Field mediaItem) {

        // Any exception in here is printed and swallowed, such as an empty fieldValue list or an
        // intent no activity can handle.
        try {

            int content_type = 3;
            String id = "0";

            String mediaType = mediaItem.fieldTypeName;
            String mediaThumb = mediaItem.fieldName;
            String s = mediaItem.fieldValue.get(0);
            String mediaContent = "https://www.youtube.com/watch?v=eRb3AeDwgkQ";

            // Chooses the target by fieldTypeName, ignoring case. An image opens the gallery
            // screen with a one-element "list_big_images" array; pdf opens a view intent on an
            // online document viewer URL as text/html; doc opens the URL itself.
            if (mediaType.equalsIgnoreCase("image")) {
                Intent intent = new Intent(activity, GalleryViewAdvance.class);
                String[] image_url = {mediaContent};
                intent.putExtra("list_big_images", image_url);
                activity.startActivity(intent);
            } else if (mediaType.equalsIgnoreCase("pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("http://docs.google.com/gview?embedded=true&url=" + mediaContent), "text/html");
                activity.startActivity(intent);
            } else if (mediaType.equalsIgnoreCase("doc")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaContent));
                activity.startActivity(browserIntent);
            } else {
                int open = 0;
                Intent intent = null;
                if (mediaType.equalsIgnoreCase("video")) {
                } else if (mediaType.equalsIgnoreCase("audio")) {
                }
                if (open != 0) {
                    intent.putExtra("id", id);
                    intent.putExtra("type", content_type);
                    intent.putExtra("url", mediaContent);
                    intent.putExtra("thumb", mediaThumb);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The view's background must be a GradientDrawable, such as a shape drawable; any other type
     * throws ClassCastException, and a null background throws NullPointerException at setColor.
     */
    public static void getDrawableTheme(View parentLayout, int color) {

        GradientDrawable gd = (GradientDrawable) parentLayout.getBackground();
        gd.setColor(color);

    }

    public static void getDrawableThemeStrokeGradient(View parentLayout, int color) {

        GradientDrawable gd = (GradientDrawable) parentLayout.getBackground();
        // The stroke width is 1 pixel, not 1dp, so it looks thinner on denser screens.
        gd.setStroke(1, color);

    }

    /**
     * Only the theme numbers listed here get their own back arrow; any other theme number keeps
     * the default up indicator, though it is still enabled.
     */
    public static void setHomeIconActioBar(int themeid, Context context, ActionBar mActionBar) {
        mActionBar.setDisplayHomeAsUpEnabled(true);
        switch (themeid) {
            case 13:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_zomato));
                break;
            case 17:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;
            case 14:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;
            case 15:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_zomato));
                break;


            case 21:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_zomato));
                break;

            case 8:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.back_illuana_megobase));
                break;


            case 26:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));
                break;

            case 27:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;

            case 23:
            case 24:
            case 25:

                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));

                break;

            case 28:

                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));
                break;
            case 20:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_maxima));

                break;
            case 22:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;


            case 11:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megobase_back_zomato));

                break;

            case 29:
                mActionBar.setHomeAsUpIndicator(
                        context.getResources().getDrawable(R.drawable.megopublish_back_zomato));
                break;
        }


    }

    public static String getCurrencySymbol(String currencysymbol) {

        try {

            if (currencysymbol.contains("\\u")) {
                currencysymbol = String.valueOf((char) Integer.parseInt(currencysymbol.replace("\\u", "").trim(), 16));
            }

        } catch (Exception ecx) {

            ecx.printStackTrace();
            currencysymbol = " ";
        }

        return currencysymbol;

    }

    public static boolean isBookingEnable(Context context, String boxid) {
        // The booking module is probed by class name before MegoPublishBooking is used; when it is
        // absent, or the check throws, the result is false.
        if (isClassPresent("com.syrofen.booking.BookingController")) {
            try {
                return MegoPublishBooking.getBooking(context).isCubeStorePublishConfigured(boxid, MainApplication.getStoreId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void callBookingInstance(Context context, String boxid, String itemId) {
        try {
            // Unlike isBookingEnable, this skips the class-present check and relies on the catch
            // when the module or its setup is missing.
            MegoPublishBooking.getBooking(context).callBookTable(context, boxid, itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getCartCount(Context activity, MecomMainView cartitem, boolean isCount, int position, String currencySymbol) {
        // Modifies the caller's item: an empty or null boxId is replaced by product_cubeid, so
        // later users of the object see the filled value.
        if (cartitem.boxId == null || cartitem.boxId.equalsIgnoreCase("")) {
            cartitem.boxId = cartitem.product_cubeid;
        }
        // Without the cart module class the method returns 0 and records no event.
        if (isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            // Only the main activity records an analytics event: an add event when isCount is true
            // and a remove event when it is false, both with the parent view's id and title. The
            // returned count is whatever the activity's addtoCart gives back.
            if (activity instanceof AppMainActitivty) {
                if (isCount) {
                    EventId.initAddonCart(((AppMainActitivty) activity).parent_view.id, ((AppMainActitivty) activity).parent_view.tittle, cartitem.tittle, null, null, cartitem.currentinappprice, cartitem.stock_quantity, String.valueOf(position), currencySymbol, null);
                } else {
                    EventId.initRemoveonCart(((AppMainActitivty) activity).parent_view.id, ((AppMainActitivty) activity).parent_view.tittle, cartitem.tittle, null, null, cartitem.currentinappprice, cartitem.stock_quantity, String.valueOf(position), currencySymbol, null);
                }
                return ((AppMainActitivty) activity).addtoCart(cartitem, isCount);
            } else if (activity instanceof MyFavActivity) {
                return ((MyFavActivity) activity).addtoCart(cartitem, isCount);
            } else if (activity instanceof AppSearchActivity) {
                return ((AppSearchActivity) activity).addtoCart(cartitem, isCount);
            }
        }
        // Any other Context type, including ItemDetailActivity, gets 0 and causes no cart change.
        return 0;

    }


    public static int getCount(Context activity, MecomMainView product_) {
        // The same boxId fallback as getCartCount, and it modifies the passed object in the same
        // way.
        if (product_.boxId == null || product_.boxId.equalsIgnoreCase("")) {
            product_.boxId = product_.product_cubeid;
        }
        if (isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            if (activity instanceof AppMainActitivty) {
                return ((AppMainActitivty) activity).getCount(product_);
            } else if (activity instanceof MyFavActivity) {
                return ((MyFavActivity) activity).getCount(product_);
            } else if (activity instanceof AppSearchActivity) {
                return ((AppSearchActivity) activity).getCount(product_);
            }
        }
        return 0;

    }

    public static boolean isBookingPresent(Context context, String cubid) {
        return false;
    }

    public static Boolean isCartPresent(Context context, String cubid) {
        return true;
    }

    /**
     * Returns 0 on bad text; a null argument also ends in the catch, because
     * Float.parseFloat(null) throws NullPointerException. The result is boxed, but this path never
     * makes it null.
     */
    public static Float getStringtoFloat(String price_) {
        float float_ = 0f;
        try {
            float_ = Float.parseFloat(price_);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return float_;
    }

    /**
     * Returns whether the store id passes isValid, not the id itself; the id and store view type
     * are printed to standard output each time.
     */
    public static boolean getStoreId() {

        System.out.printf("Utility.getStoreId get store id = %s   get store type = %s", MainApplication.getStoreId(), MainApplication.getStoreViewType());
        return isValid(MainApplication.getStoreId());
    }

    /**
     * With a valid decimal setting, the price is reformatted through a format string. Example:
     * decimals "2", price "12.5" gives "%.2f", then "12.50"; with price-show "1", symbol "$" it
     * returns "12.50 $". Show "0", any other value or an invalid value puts the symbol first.
     */
    public static String getPricewithSymbol(String currency_sybmel, String price) {
        if (isValid(MainApplication.getCurrencyDecimal())) {
            String price_formet = "%." + MainApplication.getCurrencyDecimal() + "f";
            // String.format uses the default locale, so the decimal separator may be a comma. A
            // price that is not numeric throws NumberFormatException when decimals are set, but
            // passes through untouched when they are not.
            price = String.format(price_formet, Double.parseDouble(price));

        }
        if (isValid(MainApplication.getPriceShow())) {
            if (MainApplication.getPriceShow().equalsIgnoreCase("0")) {
                return currency_sybmel + " " + price;
            } else if (MainApplication.getPriceShow().equalsIgnoreCase("1")) {
                return price + " " + currency_sybmel;
            }
        }

        return currency_sybmel + " " + price;
    }

    /**
     * The same decimal handling as getPricewithSymbol, without a symbol; with no valid decimal
     * setting, the input string is returned unchanged.
     */
    public static String getPricewithDecimal(String price) {
        if (isValid(MainApplication.getCurrencyDecimal())) {
            String price_formet = "%." + MainApplication.getCurrencyDecimal() + "f";
            price = String.format(price_formet, Double.parseDouble(price));

        }
        return price;
    }

    /**
     * Builds an explicit intent for a class in this package, named by the prefix plus opt;
     * ".YourLocation" gives "com.talriza.YourLocation". Returns null when no activity
     * resolves. activity must be an Activity, or the cast throws ClassCastException.
     */
    public static Intent getIntentWithClassName(Context activity, String opt) {
        String CLASS_NAME = "com.talriza";

        Intent intent = new Intent();
        // The component's package is this app's own package, so the named class must be declared
        // in this app's manifest; setPackage also keeps resolution inside the app.
        intent.setClassName(activity.getPackageName(), CLASS_NAME + opt);
        intent.setPackage(activity.getPackageName());


        // The cast runs before the query, so a non-Activity Context fails here.
        if (!isCallable((Activity) activity, intent)) {
            intent = null;
        }
        return intent;
    }

    public static boolean isCallable(Activity activity, Intent startIntent) {
        // MATCH_DEFAULT_ONLY counts only activities whose intent filter has the DEFAULT category;
        // one match is enough to return true.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(startIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    public static void startLocationActivity(Context activity) {
        // The cast inside getIntentWithClassName means a non-Activity Context throws before
        // anything starts.
        Intent locationintent = Utility.getIntentWithClassName(activity, ".YourLocation");

        if (locationintent != null) {

            // Matches the MATCH_DEFAULT_ONLY rule used during resolution.
            locationintent.addCategory("android.intent.category.DEFAULT");
            // The result comes back to that activity's onActivityResult with request code 24, so
            // those handlers must check 24. Any other Context type starts nothing.
            if (activity instanceof AppMainActitivty) {
                ((AppMainActitivty) activity).startActivityForResult(locationintent, 24);
            } else if (activity instanceof MyFavActivity) {
                ((MyFavActivity) activity).startActivityForResult(locationintent, 24);
            } else if (activity instanceof AppSearchActivity) {
                ((AppSearchActivity) activity).startActivityForResult(locationintent, 24);
            } else if (activity instanceof ItemDetailActivity) {
                ((ItemDetailActivity) activity).startActivityForResult(locationintent, 24);
            }
        }


    }


    public static void setFabButtonProduct(Context context, int theme_id, boolean isVisible) {
        // Delegates to whichever of the three screens the Context is; any other Context, including
        // ItemDetailActivity, is ignored.
        if (context instanceof AppMainActitivty) {
            ((AppMainActitivty) context).setthemeFunctionality(theme_id, isVisible);
        } else if (context instanceof AppSearchActivity) {
            ((AppSearchActivity) context).setthemeFunctionality(theme_id, isVisible);
        } else if (context instanceof MyFavActivity) {
            ((MyFavActivity) context).setthemeFunctionality(theme_id, isVisible);
        }
    }


    public static void sendMail(Context context, String mail) {
        // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});

        try {
            // A chooser is always shown, even when only one mail app can handle the intent.
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

        } catch (ActivityNotFoundException ex) {
        }
    }


    public static void phone_Calling(String contactNo, Context mContext) {

        // 0 is PackageManager.PERMISSION_GRANTED. Without the permission nothing happens and no
        // permission request is made, so callers must ask for CALL_PHONE themselves.
        if (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE) == 0) {
            // ACTION_CALL places the call at once, without the dialer confirmation step. The
            // number is appended to the tel: URI as given, without encoding.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + contactNo));
            mContext.startActivity(intent);
        }


    }

    public static void setDisplayHome(ActionBar actionBar) {
        // A null ActionBar is skipped, so screens without one can call this.
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);
    }

    public static void setDisplayTitle(ActionBar actionBar) {
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * True while the active network is connected or still connecting, so a link that is coming up
     * already counts as online. The app needs ACCESS_NETWORK_STATE for getActiveNetworkInfo.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Same check and result as isOnline.
     */
    public static boolean isOnline1(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static void displayNoInternet(Context context) {
        // The message is fixed English text, not a string resource.
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

    }


    /**
     * Cache eviction is done through an AsyncTask; execute() on current platforms runs tasks one
     * at a time on a shared serial executor.
     */
    public static void invalidatePicassoImages(final Context context, ArrayList<String> image) {
        System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");
        new TaskInvalidateAsynch(context, image).execute();


    }

    public static class TaskInvalidateAsynch extends AsyncTask<Void, Void, Void> {

        /**
         * The empty list is replaced in the constructor; if null is passed, doInBackground throws
         * NullPointerException on the loop.
         */
        ArrayList<String> images = new ArrayList<>();
        Context context;

        public TaskInvalidateAsynch(Context context, ArrayList<String> images) {
            this.images = images;
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Entries that fail isValid, such as null, "" or "NA", are skipped; each other URL is
            // dropped from Picasso's memory cache.
            for (String image : images) {
                if (isValid(image)) {
                    Picasso.with(context).invalidate(image);
                }

            }

            return null;
        }
    }

    public static boolean makeImageRequest(final ThemeAdaptorAdvance.Type_Theme_holder hyolder, final String imageUrl, final Context context, final int width, final int height) {

        // Reset on every call, so the value returned reflects only failures that finished before
        // this point.
        isImageSuccess = true;

        if (null != hyolder.main_playvideo_button) {
            // The play overlay stays hidden until an image loads, and then is shown only inside
            // the three list screens.
            hyolder.main_playvideo_button.setVisibility(View.GONE);
        }

        if (isValid(imageUrl)) {
            // The placeholder is hidden before loading, not after success, and the failure paths
            // do not show it again.
            hyolder.placeholder.setVisibility(View.INVISIBLE);

            // First attempt: OFFLINE reads only from cache, with no network. Scaling only shrinks
            // images bigger than width x height, and centerInside keeps the aspect ratio.
            // stableKey ties the cache entry to the URL.
            Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).resize(width, height).centerInside().stableKey(imageUrl).onlyScaleDown().into(hyolder.content_image, new Callback() {

                @Override
                public void onSuccess() {
                    Log.v("Picasso", "fetch image success in first time.");
                    if (context instanceof AppMainActitivty || context instanceof AppSearchActivity || context instanceof MyFavActivity) {
                        if (null != hyolder.main_playvideo_button) {
                            hyolder.main_playvideo_button.setVisibility(View.VISIBLE);
                        }
                    }
                    // After display, the URL is evicted from the memory cache, so the next request
                    // for it reads from the disk cache or the network again.
                    Picasso.with(context).invalidate(imageUrl);
                }

                @Override
                public void onError() {
                    Log.v("Picasso", "Could not fetch image in first time...");
                    // Second attempt: NO_CACHE skips reading the disk cache, so the image comes
                    // from the network, with the same sizing.
                    Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).resize(width, height).onlyScaleDown().stableKey(imageUrl).centerInside().into(hyolder.content_image, new Callback() {

                        @Override
                        public void onSuccess() {
                            Log.v("Picasso", "fetch image success in try again.");
                            if (context instanceof AppMainActitivty || context instanceof AppSearchActivity || context instanceof MyFavActivity) {
                                System.out.println("Utility.onSuccess check call again or not yyy");
                                if (null != hyolder.main_playvideo_button) {
                                    System.out.println("Utility.onSuccess check call again or not yyy inner");
                                    hyolder.main_playvideo_button.setVisibility(View.VISIBLE);
                                }
                            }

                            Picasso.with(context).invalidate(imageUrl);

                        }

                        @Override
                        public void onError() {
                            isImageSuccess = false;
                            Log.v("Picasso", "Could not fetch image again...");
                        }
                    });
                }

            });
        }
        return isImageSuccess;
    }

    public static void makeImageRequest(final ImageView imageView, final String imageUrl, final Context context, final int width, final int height) {

        // Invalid URLs leave the view untouched, with visibility and old content unchanged; valid
        // ones make it visible before loading starts.
        if (isValid(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);

            // Same two-step load as the theme-holder version: the cache only first, then the
            // network on error, evicting the memory entry after each success.
            Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).resize(width, height).onlyScaleDown().centerInside().stableKey(imageUrl).into(imageView, new Callback() {

                @Override
                public void onSuccess() {

                    Picasso.with(context).invalidate(imageUrl);
                    Log.v("Picasso", "fetch image success in first time.");
                }

                @Override
                public void onError() {
                    Log.v("Picasso", "Could not fetch image in first time...");
                    Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).resize(width, height).onlyScaleDown().stableKey(imageUrl).centerInside().into(imageView, new Callback() {

                        @Override
                        public void onSuccess() {

                            Log.v("Picasso", "fetch image success in try again.");

                            Picasso.with(context).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image again...");
                        }
                    });
                }

            });
        }


    }

    /**
     * Loads without resize or centerInside, so the bitmap is decoded at the image's own size and
     * scaled only by the ImageView.
     */
    public static void makeImageRequest1(final ImageView imageView, final String imageUrl, final Context context, final int width, final int height) {

        if (isValid(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);

            // Cache-only first attempt; on failure the same key is loaded from the network while
            // skipping the disk cache read.
            Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl).into(imageView, new Callback() {

                @Override
                public void onSuccess() {

                    Picasso.with(context).invalidate(imageUrl);
                    Log.v("Picasso", "fetch image success in first time.");
                }

                @Override
                public void onError() {
                    Log.v("Picasso", "Could not fetch image in first time...");
                    Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imageUrl).into(imageView, new Callback() {

                        @Override
                        public void onSuccess() {

                            Log.v("Picasso", "fetch image success in try again.");

                            Picasso.with(context).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image again...");
                        }
                    });
                }

            });
        }


    }


    /**
     * The play container is hidden until either attempt succeeds, so it never shows over a blank
     * view; null is allowed.
     */
    public static void makeImageRequest1(final ImageView imageView, final RelativeLayout main_play_video, final String imageUrl, final Context context, final int width, final int height) {
        System.out.println("Utility.makeImageRequest1 check for url youtube" + imageUrl);
        if (isValid(imageUrl)) {
            if (null != main_play_video) {
                main_play_video.setVisibility(View.GONE);
            }

            // resize without centerInside or centerCrop stretches the image to exactly width x
            // height, both up and down.
            Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).resize(width, height).stableKey(imageUrl).into(imageView, new Callback() {

                @Override
                public void onSuccess() {
                    if (null != main_play_video) {
                        main_play_video.setVisibility(View.VISIBLE);
                    }
                    Picasso.with(context).invalidate(imageUrl);
                    Log.v("Picasso", "fetch image success in first time.");
                }

                @Override
                public void onError() {
                    Log.v("Picasso", "Could not fetch image in first time...");
                    // The retry differs from the first attempt: it has no stableKey, and
                    // onlyScaleDown keeps smaller images from being enlarged.
                    Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).resize(width, height).onlyScaleDown().into(imageView, new Callback() {

                        @Override
                        public void onSuccess() {
                            Log.v("Picasso", "fetch image success in try again.");
                            if (null != main_play_video) {
                                main_play_video.setVisibility(View.VISIBLE);
                            }

                            Picasso.with(context).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image again...");
                        }
                    });
                }

            });
        }


    }

    /**
     * Make image Request
     */
    public static void makeImageRequest(final ImageView imageView, final ImageView placeholder, final String imageUrl, final Context context) {

        // Invalid URLs change nothing; the placeholder is hidden only when a load is actually
        // attempted.
        if (isValid(imageUrl)) {
            placeholder.setVisibility(View.INVISIBLE);
            Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl).into(imageView, new Callback() {

                @Override
                public void onSuccess() {
                    Picasso.with(context).invalidate(imageUrl);
                    Log.v("Picasso", "fetch image success in first time.");
                }

                @Override
                public void onError() {
                    Log.v("Picasso", "Could not fetch image in first time...");
                    // The placeholder is shown again when the cache attempt fails, while the
                    // network retry runs.
                    placeholder.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imageUrl).into(imageView, new Callback() {

                        @Override
                        public void onSuccess() {
                            Log.v("Picasso", "fetch image success in try again.");

                            Picasso.with(context).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image again...");
                        }
                    });
                }

            });
        }


    }

    /**
     * share_image is used without a null check, so it must be non-null; main_play_video may be
     * null.
     */
    public static void makeImageRequest_(final ImageView imageView, final LinearLayout main_play_video, final String imageUrl, final Context context, final ImageView share_image) {
        if (isValid(imageUrl)) {
            if (null != main_play_video) {
                // Unlike makeImageRequest1, the play container is made visible before loading, and
                // the success paths set it visible again.
                main_play_video.setVisibility(View.VISIBLE);
            }

            Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl).into(imageView, new Callback() {

                @Override
                public void onSuccess() {
                    if (null != main_play_video) {
                        main_play_video.setVisibility(View.VISIBLE);
                    }
                    share_image.setVisibility(View.VISIBLE);
                    Picasso.with(context).invalidate(imageUrl);
                    Log.v("Picasso", "fetch image success in first time.");
                }

                @Override
                public void onError() {
                    Log.v("Picasso", "Could not fetch image in first time...");
                    Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imageUrl).into(imageView, new Callback() {

                        @Override
                        public void onSuccess() {
                            Log.v("Picasso", "fetch image success in try again.");
                            if (null != main_play_video) {
                                main_play_video.setVisibility(View.VISIBLE);
                            }
                            share_image.setVisibility(View.VISIBLE);
                            Picasso.with(context).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image again...");
                        }
                    });
                }

            });
        }


    }


    /**
     * Screen-height buckets assigned by getDevice and used by the height helpers to choose between
     * two fractions.
     */
    private enum Device {
        SMALL, MEDIUM, LARGE, XLARGE
    }

    /**
     * Returns a theme-specific share of MainApplication.height for the detail view; SMALL and
     * XLARGE screens get the larger fraction. Example: theme 15, height 1920 (LARGE) gives
     * 1920*325/1000 = 624. Unlisted themes get the full height.
     */
    public static int getDetailHeight() {
        Device d = Utility.getDevice();
        System.out.println("<<<checking Utility.getHeight " + d);
        int height = 0;
        switch (MainApplication.getAppStyle().themeNumber) {
            case 11: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    // Multiplying before dividing keeps the fraction in integer math; 2560
                    // (XLARGE) gives 2560*33/100 = 844, with the .8 dropped.
                    height = (MainApplication.height * 33) / 100;
                } else {
                    height = (MainApplication.height * 30) / 100;
                }
                break;
            }
            case 13: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 33) / 100;
                } else {
                    height = (MainApplication.height * 30) / 100;
                }
                break;
            }

            case 17: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 232) / 1000;
                } else {
                    height = (MainApplication.height * 221) / 1000;
                }
                break;
            }

            case 15: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }
            case 14: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 33) / 100;
                } else {
                    height = (MainApplication.height * 30) / 100;
                }
                break;
            }

            case 8: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 232) / 1000;
                } else {
                    height = (MainApplication.height * 221) / 1000;
                }
                break;
            }


            case 20: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 33) / 100;
                } else {
                    height = (MainApplication.height * 30) / 100;
                }
                break;

            }

            case 21: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }
            case 22: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }

            case 26: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }
            case 23: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }

            case 24: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }

            case 25: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }

            case 27: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 33) / 100;
                } else {
                    height = (MainApplication.height * 30) / 100;
                }
                break;

            }


            case 28: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }

            case 29: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 430) / 1000;
                } else {
                    height = (MainApplication.height * 325) / 1000;
                }
                break;

            }
            default: {
                height = MainApplication.height;
                break;

            }

        }
        return height;


    }


    /**
     * count 0, 1 or 2 selects the first, second or third slot; iamge true picks that slot's image
     * view, otherwise its title view. Any other count returns null, so callers must check.
     */
    public static ImageView getCustomImageView(ThemeAdaptorAdvance.Type_Theme_holder holder, int count, boolean iamge) {
        ImageView image = null;
        switch (count) {
            case 0: {
                if (iamge) {
                    image = holder.customicon_image1;
                } else {
                    image = holder.customicon_title1;
                }
                break;

            }
            case 1: {
                if (iamge) {
                    image = holder.customicon_image2;
                } else {
                    image = holder.customicon_title2;
                }
                break;
            }
            case 2: {
                if (iamge) {
                    image = holder.customicon_image3;
                } else {
                    image = holder.customicon_title3;
                }
                break;
            }
        }
        return image;

    }


    /**
     * Height for list items, again a theme-specific share of MainApplication.height. Example:
     * theme 21, height 1280 (MEDIUM) gives 1280*480/1000 = 614. Themes 13, 20, 26 and 27 use
     * 50%/48%; unlisted themes get the full height.
     */
    public static int getHeight() {
        Device d = Utility.getDevice();
        System.out.println("<<<checking Utility.getHeight " + d);
        int height = 0;
        switch (MainApplication.getAppStyle().themeNumber) {
            case 14: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 232) / 1000;
                } else {
                    height = (MainApplication.height * 221) / 1000;
                }
                break;

            }

            case 17: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 232) / 1000;
                } else {
                    height = (MainApplication.height * 221) / 1000;
                }
                break;

            }

            case 22:
            case 24:
            case 25:
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 232) / 1000;
                } else {
                    height = (MainApplication.height * 221) / 1000;
                }
                break;
            case 28:
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 232) / 1000;
                } else {
                    height = (MainApplication.height * 221) / 1000;
                }
                break;

            case 8:
            case 11:
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 232) / 1000;
                } else {
                    height = (MainApplication.height * 221) / 1000;
                }
                break;

            case 13:
            case 20:
            case 26:
            case 27:
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 50) / 100;
                } else {
                    height = (MainApplication.height * 48) / 100;
                }
                break;

            case 21:
            case 23:
            case 29:
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 511) / 1000;
                } else {
                    height = (MainApplication.height * 480) / 1000;
                }
                break;

            case 15: {
                if (d == Device.SMALL || d == Device.XLARGE) {
                    height = (MainApplication.height * 511) / 1000;
                } else {
                    height = (MainApplication.height * 480) / 1000;
                }
                break;

            }
            default: {
                height = MainApplication.height;
                break;

            }

        }
        return height;

    }

    /**
     * Bounds are inclusive at the top: 800 is SMALL, 801 is MEDIUM, 1280 is MEDIUM, 1920 is LARGE.
     * A height of 0 or less, for example before MainApplication.height is set, falls to XLARGE.
     */
    private static Device getDevice() {
        if (MainApplication.height > 0 && MainApplication.height <= 800) {
            return Device.SMALL;
        } else if (MainApplication.height > 800 && MainApplication.height <= 1280) {
            return Device.MEDIUM;
        } else if (MainApplication.height > 1280 && MainApplication.height <= 1920) {
            return Device.LARGE;
        } else {
            return Device.XLARGE;
        }
    }

    /**
     * Only the "Events" default type (matched case-sensitively) has its own demo images: typeId 0
     * picks the small set and 1 the large set, and check 0 to 3 picks the picture. Any other
     * combination falls through to the shared default drawable.
     */
    public static int getDefaultTypeImage(int check, int typeId) {
        int image = 0;
        System.out.println("Utility.getDefaultTypeImage check for imageee" + MainApplication.getDefaultType());
        // Besides choosing the branch, this guard keeps a null type out of the String switch,
        // which would throw NullPointerException.
        if (isValid(MainApplication.getDefaultType())) {
            System.out.println("Utility.getDefaultTypeImage check for image" + MainApplication.getDefaultType());
            switch (MainApplication.getDefaultType()) {
                case "Events": {
                    System.out.println("Utility.getDefaultTypeImage check for imagett" + MainApplication.getDefaultType() + "\t\t" + check + "\t\t" + typeId);
                    if (typeId == 0) {
                        if (check == 0) {
                            return R.drawable.megopublish_demo_events_small1;
                        } else if (check == 1) {
                            return R.drawable.megopublish_demo_events_small2;
                        } else if (check == 2) {
                            return R.drawable.megopublish_demo_events_small3;
                        } else if (check == 3) {
                            return R.drawable.megopublish_demo_events_small4;
                        }
                    } else if (typeId == 1) {

                        if (check == 0) {
                            return R.drawable.megopublish_demo_events_large1;
                        } else if (check == 1) {
                            return R.drawable.megopublish_demo_events_large2;
                        } else if (check == 2) {
                            return R.drawable.megopublish_demo_events_large3;
                        } else if (check == 3) {
                            return R.drawable.megopublish_demo_events_large4;
                        }
                    }
                    // no matching demo image: fall through to the default one
                }
                default: {
                    if (typeId == 0) {
                        image = R.drawable.demo_defaultimage12;
                    } else {
                        image = R.drawable.demo_defaultimage12;
                    }
                    break;
                }
            }
        } else {
            if (typeId == 0) {
                image = R.drawable.demo_defaultimage12;
            } else {
                image = R.drawable.demo_defaultimage12;
            }
        }

        return image;
    }


    public static boolean isVAlidStoreType(String storeViewType) {
        // Case-insensitive match against eight store type names; a null, "" or "NA" value is
        // rejected before any comparison.
        return isValid(storeViewType) && (storeViewType.equalsIgnoreCase("food")
                || storeViewType.equalsIgnoreCase("Realtors")
                || storeViewType.equalsIgnoreCase("SpaSaloon")
                || storeViewType.equalsIgnoreCase("Brands")
                || storeViewType.equalsIgnoreCase("Fashion")
                || storeViewType.equalsIgnoreCase("Profession")
                || storeViewType.equalsIgnoreCase("Occasions")
                || storeViewType.equalsIgnoreCase("Events"));
    }

    /**
     * Builds the high-quality YouTube thumbnail URL for a video id (its host through the app.server
     * setting, AuthController.hostUrl). The id is neither validated nor encoded.
     */
    public static String getDefaultvideoThumb(String video_id) {
        String uri = AuthController.hostUrl("http://img.youtube.com/vi/" + video_id + "/hqdefault.jpg");
        System.out.println("Utility.getDefaultvideoThumb" + uri);
        return uri;

    }

    public static String getParentBox_is(Context context, String boxId) {
        // In search, a valid boxId argument wins and the activity's search_boxid is the fallback.
        // In the main screen the activity's boxId is always returned and the argument is ignored.
        // Other contexts get "".
        if (context instanceof AppSearchActivity) {
            if (isValid(boxId)) {
                return boxId;
            } else {
                return ((AppSearchActivity) context).search_boxid;
            }
        } else if (context instanceof AppMainActitivty) {
            return ((AppMainActitivty) context).boxId;
        }

        return "";
    }

    /**
     * Class.forName also initializes the class, so its static initializers run. Only
     * ClassNotFoundException is caught; errors such as NoClassDefFoundError or
     * ExceptionInInitializerError still reach the caller.
     */
    public static boolean isClassPresent(String classname) {
        boolean state = false;
        try {
            Class<?> c = Class.forName(classname);
            System.out.println("Utility.isClassPresent check class present" + c.getName());
            state = true;
        } catch (ClassNotFoundException ignored) {
        }
        return state;
    }


    public static String getImageUrl(MecomMainView view) {
        String image;
        // A valid video file name takes precedence, and its thumbnail URL is returned. Otherwise
        // imageUrl is returned as is, possibly null, which the image loaders reject through
        // isValid.
        if (isValid(view.youtube_file_name)) {
            image = getDefaultvideoThumb(view.youtube_file_name);
        } else {
            image = view.imageUrl;
        }

        System.out.println("Utility.getImageUrl from main " + image);
        return image;
    }
}
