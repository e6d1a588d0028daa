/*
 * A menu panel that lists the configured app functions in a RecyclerView and routes a tapped entry
 * to a content screen. A click closes the ResideMenu, waits 250 ms, and then picks a branch from
 * the page type. Products and the contact page are added to the host's main content, categories
 * open through the SDK, and events and pages go to the pages manager. Every branch except products
 * waits for an ad callback before opening its screen. The context is cast to Activity and
 * MainActivity, so it must be a MainActivity.
 */
package com.talriza.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talriza.MainActivity;
import com.talriza.menu.adapter.MenuAdapter;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.contact.ContactInfo;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;
import com.special.ResideMenu.ResideMenu;

import engage.mego.com.pageslibrary.PagesLibraryManager;

public class ResideMenuLayoutStyleTwo extends LinearLayout {
    private MeBaseConfig baseConfig;
    private MenuAdapter menuAdapter;
    private Context context;
    private ResideMenu resideMenu;
    private AuthorisedPreference authorisedPreference;
    private PagesLibraryManager pagesLibraryManager;
    /**
     * Fields are set before initViews because initViews reads baseConfig and the click handler
     * uses resideMenu and pagesLibraryManager. baseConfig must be non-null, since it is
     * dereferenced straight away.
     */
    public ResideMenuLayoutStyleTwo(Context context, MeBaseConfig baseConfig, ResideMenu resideMenu) {
        super(context);
        this.context = context;
        this.baseConfig = baseConfig;
        System.out.println("ResideMenuLayoutStyleTwo.ResideMenuLayoutStyleTwo baseconfig "+baseConfig.appfunctions);
        authorisedPreference = new AuthorisedPreference(context);
        this.resideMenu = resideMenu;
        pagesLibraryManager = new PagesLibraryManager(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this LinearLayout, so the lookup on
        // the next line searches it.
        inflater.inflate(R.layout.reside_menu_style_two, this);
        RecyclerView rv_drawer = (RecyclerView) findViewById(R.id.resideMenuContainer);
        // If the layout has no such view, no adapter is set and the menu shows no entries.
        if (rv_drawer != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rv_drawer.setLayoutManager(linearLayoutManager);
            menuAdapter = new MenuAdapter(context, linearLayoutManager);
            rv_drawer.setNestedScrollingEnabled(false);
            rv_drawer.setAdapter(menuAdapter);
            // The entries come from baseConfig.appfunctions and are set after the adapter is
            // attached.
            menuAdapter.setData(baseConfig.appfunctions);
            menuAdapter.setCategoryClick(new MenuAdapter.ICategoryClick() {
                @Override
                public void onClick(MenuAdapter.ViewHolder holder, final String boxId, final String pageType, final String pageTitle) {
                    // The menu closes at once, and navigation runs 250 ms later.
                    resideMenu.closeMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // "Products", "category" and "Contact/links" must match exactly.
                            // "events" and "pages" match ignoring case, and other types do
                            // nothing.
                            if (pageType.equals("Products")) {
                                System.out.println("BaseFragment.run navigation click 1");
                                MegoPublishSDK.getProductWithFab(context, boxId, new MegoPublishSDK.ICategoryPageFab() {
                                    @Override
                                    public void onDone(final Fragment fragment, View view) {
                                        // The product fragment is added only when the ad
                                        // callback's onDone fires.
                                        EngineHandler.getInstance((Activity) context).callMediaAd("201", new EngineHandler.AdsCallBAck() {
                                            @Override
                                            public void onDone() {
                                                ((MainActivity) context).addToMainContent(fragment, true,pageTitle);
                                            }
                                        });
                                        // This log runs when the product fragment arrives, without
                                        // waiting for the ad.
                                        ChocoAnalytics.LogEvent((Activity)context,"menu"," ","menu - "+pageTitle);
                                    }
                                });
                            } else if(pageType.equals("category"))
                            {
                                EngineHandler.getInstance((Activity)context).callMediaAd("201", new EngineHandler.AdsCallBAck() {
                                    @Override
                                    public void onDone() {

                                        // The category screen is opened by the SDK itself rather
                                        // than through addToMainContent.
                                        MegoPublishSDK.getCategoryProduct(context, boxId, pageTitle);
                                    }
                                });

                                // This log runs when the branch starts, before the ad callback
                                // fires.
                                ChocoAnalytics.LogEvent((Activity)context,"menu"," ","menu - "+pageTitle);
                            }

                            else if (pageType.equals("Contact/links")) {
                                System.out.println("BaseFragment.run navigation click 2");
                                EngineHandler.getInstance((Activity) context).callMediaAd("300", new EngineHandler.AdsCallBAck() {
                                    @Override
                                    public void onDone() {
                                        ((MainActivity) context).addToMainContent(new ContactInfo(), true,
                                                context.getString(R.string.menu_about_us));
                                    }
                                });
                                // The contact log also runs immediately, not after the ad.
                                ChocoAnalytics.LogEvent((Activity)context,"menu"," ","menu - "+context.getString(R.string.menu_about_us));
                            } else if(pageType.equalsIgnoreCase("events"))
                            {
                                // Events get no analytics log. pageType is forwarded unchanged, so
                                // the manager receives whatever case the entry used.
                                EngineHandler.getInstance((Activity) context).callMediaAd("300", new EngineHandler.AdsCallBAck() {
                                    @Override
                                    public void onDone() {

                                        pagesLibraryManager.callPages(boxId, pageType);
                                    }

                                });
                            } else if(pageType.equalsIgnoreCase("pages"))
                            {
                                EngineHandler.getInstance((Activity) context).callMediaAd("300", new EngineHandler.AdsCallBAck() {
                                    @Override
                                    public void onDone() {
                                        pagesLibraryManager.callPages(boxId, pageType);
                                    }
                                });
                            }
                        }
                    }, 250);
                }
            });
        }
    }
}
