/*
 * Builds and drives a ResideMenu side menu for the main activity. The constructor only stores the
 * context, config and preferences and reads the menu width. setResideMenu must run next, because
 * it creates the ResideMenu that isResideMenuOpen, closeResideMenu and dispatchTouchEvent use. It
 * attaches the menu to the activity, adds a custom layout block and a watermark block sized to the
 * menu width, then adds favourite, rate-us and more-apps items whose clicks start activities and
 * log analytics events. The class registers itself as the menu's open/close listener, but both
 * callbacks do nothing.
 */
package com.talriza.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talriza.MainActivity;
import com.talriza.shop.RateUsOld;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkPref;
import com.syrofen.watermark.WatermarkUtill;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.special.ResideMenu.ResideWaterMark;

public class ResideMenuStyleTwo  implements  ResideMenu.OnMenuListener {
    private Context context;
    /**
     * Public, and null until setResideMenu assigns it, so any caller that touches it earlier gets
     * a NullPointerException.
     */
    public ResideMenu resideMenu;


    /**
     * Pixel width read from a dimension resource and truncated by the cast, for example 240.7
     * becomes 240; the custom layout block and the watermark block both get this width with
     * wrap-content height.
     */
    private int menuWidth;
    protected final int MENU_CLICK_DELAY = 250;
    private MeBaseConfig baseConfig ;
    private AuthorisedPreference authorisedPreference ;
    /**
     * The context must be a MainActivity, since setResideMenu casts it to MainActivity and
     * AppCompatActivity and the click handlers cast it to Activity for analytics.
     */
    public ResideMenuStyleTwo(Context context,MeBaseConfig  baseConfig) {
        this.context = context;
        authorisedPreference = new AuthorisedPreference(context);
        this.baseConfig = baseConfig;
        menuWidth = (int)context.getResources().getDimension(R.dimen.iluinawatermark_maenu);
    }

    /**
     * Only valid after setResideMenu, because resideMenu is null before then.
     */
    public boolean isResideMenuOpen() {
        return resideMenu.isOpened();
    }


    /**
     * ResideMenu calls these when the menu opens or closes; both are empty, so opening or closing
     * does no extra work here.
     */
    @Override
    public void openMenu() {

    }

    @Override
    public void closeMenu() {

    }

    public void closeResideMenu(){
        resideMenu.closeMenu();
    }

    public void setResideMenu(){
        // The action bar may be null; the menu icon is shown as the home indicator only when one
        // exists.
        final ActionBar actionBar = ((MainActivity)context).getSupportActionBar() ;
        System.out.println("ResideMenuStyleTwo.setResideMenu actionbar "+actionBar);
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }


        // Each call builds a fresh ResideMenu and replaces the field, so the setup below runs
        // against the new instance.
        resideMenu = new ResideMenu(context);

        resideMenu.setUse3D(true);
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a form
        // it accepts, such as "#RRGGBB".
        resideMenu.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));


        resideMenu.attachToActivity((AppCompatActivity) context);

        resideMenu.setMenuListener(this);

        resideMenu.setShadowVisible(false);
        resideMenu.setScaleValue(0.6f);
        // Both swipe directions are disabled, so a swipe does not open the menu and it opens only
        // from code.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        // The later call wins, so the menu ends up without the 3D effect even though it was
        // switched on above.
        resideMenu.setUse3D(false);
        // The custom layout block and the watermark are added on the left before the individual
        // items below.
        addMenuItem();
        addItemWatermark();



        ResideMenuItem itemMyFavourite  = new ResideMenuItem(context, R.drawable.icon_profile, baseConfig.appfavouite.text);
       itemMyFavourite.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + context.getString(R.string.menu_wishlist));
               MegoPublishSDK.callMyFavourite(context, context.getString(R.string.menu_wishlist));
           }
       });
        // The match is exact and case-sensitive, so only the string "true" adds the favourite
        // item; "TRUE" or "yes" leave it out.
        if (baseConfig.appfavouite.isfavourite.equals("true")) {
            resideMenu.addMenuItem(itemMyFavourite);
        }


        ResideMenuItem rateUsMenuItem  = new ResideMenuItem(context, R.drawable.icon_profile, "Rate Us");
        rateUsMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,RateUsOld.class));
                ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - "+context.getString(R.string.menu_rate_us));
            }
        });
        resideMenu.addMenuItem(rateUsMenuItem);



        ResideMenuItem moreAppsMenuItem  = new ResideMenuItem(context, R.drawable.icon_profile, authorisedPreference.getString("more_apps_title"));
        moreAppsMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme opens the store listing for the developer id kept in
                    // preferences; the event on the next line is logged only if this start does
                    // not throw.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://developer?id="+authorisedPreference.getString("more_apps_keyword"))));
                    ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - more_apps_keyword");

                } catch (ActivityNotFoundException anfe) {
                    // No store app installed: open the web link instead
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(authorisedPreference.getString("more_apps_link"))));
                    ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - "+authorisedPreference.getString("more_apps_link"));
                }                }
        });
        resideMenu.addMenuItem(moreAppsMenuItem);
    }

    private void addItemWatermark() {

        ResideWaterMark waterMarkItem = new ResideWaterMark(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(menuWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        waterMarkItem.setLayoutParams(params);

        // The click handler closes the menu, opens the stored splash URL in a browser, falling
        // back to a fixed address, and then logs the event.
        Watermark.getInstance(context).setWatermark(waterMarkItem, WatermarkUtill.WatermarkType.MENU, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ResideMenu is closed here; the closeMenu() call at the end is the empty
                // listener callback and does not close anything.
                resideMenu.closeMenu();

                try {
                    WatermarkPref pref = WatermarkPref.getInstance(context);
                    String splash_url = pref.getSplashUrl();
                    System.out.println("water click is here url 1 " + splash_url);
                    // A null URL or "na" in any letter case is replaced by the fixed fallback
                    // host.
                    if (splash_url == null ||  splash_url.equalsIgnoreCase("na") )
                        splash_url = "www.vendor.example";

                    if (!splash_url.startsWith("http://") && !splash_url.startsWith("https://"))
                        splash_url = "http://" + splash_url;

                    // When the stored URL is null this length call throws, so control goes to the
                    // catch block, which opens the fallback address.
                    System.out.println("water click is here" + pref.getSplashUrl().length() + "<<<" + splash_url);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(splash_url));
                    // NEW_TASK lets the start work even when the context is not an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    System.out.println("value obtain is here ");

                }catch (Exception e){
                    System.out.println("value obtain is here "+e);
                    e.printStackTrace();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }


                ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - "+context.getString(R.string.menu_browse_plan));
                closeMenu();
            }
        });

        resideMenu.addMenuItemwatermark(waterMarkItem,ResideMenu.DIRECTION_LEFT);
    }

    private void addMenuItem() {

        // The layout gets the menu itself, so its own items can act on the menu.
        ResideMenuLayoutStyleTwo resideMenuLayout = new ResideMenuLayoutStyleTwo(context,baseConfig,resideMenu);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(menuWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        resideMenuLayout.setLayoutParams(params);

        resideMenu.addMenuItemStyleTwo(resideMenuLayout,ResideMenu.DIRECTION_LEFT);
    }



    /**
     * Returns true when there is no menu yet or when the menu's own dispatchTouchEvent returned
     * false; it returns false only when the menu reported the event as handled.
     */
    public boolean dispatchTouchEvent( MotionEvent ev){
        return resideMenu == null || !resideMenu.dispatchTouchEvent(ev);
    }


}
