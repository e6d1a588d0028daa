/*
 * Hosts the main screen. It picks a layout from the static styleNo, sets up the themed toolbar and
 * the menu, starts the push, publish and ads SDKs, and loads the home page fragment into
 * content_main. A Handler loop alternates the footer between the watermark and a prompt view.
 * Selecting the search action inflates a search field into the toolbar. That field fetches
 * suggestions as the user types and opens the chosen item. Back presses are handled in order: the
 * reside menu first, then search, then the fragment back stack.
 */
package com.talriza;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriza.menu.MenuFragment;
import com.talriza.menu.ResideMenuStyleTwo;
import com.talriza.menu.adapter.SearchViewAdaptor;
import com.talriza.rateus.FetchRatingService;
import com.talriza.shop.RateUsOld;
import com.talriza.util.AppPreference;
import com.talriza.view.MegoBaseDialogApp;
import com.dranemex.admobad.EngineHandler;
import com.google.gson.Gson;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopush.MegoPushController;
import com.syrofen.megopush.MegoPushException;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkPref;
import com.syrofen.watermark.WatermarkUtill;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Controls the layout (3, 2 or any other value), the menu container and touch dispatch. Only
     * value 2 creates resideMenuStyleTwo, which happens through addToMenu.
     */
    public static int styleNo = 2;

    private Handler imageSwitcherHandler;
    private LinearLayout viewGroup;
    /**
     * Starts at 1, so the first run of the rotation shows the prompt view, since the watermark is
     * already set. The first run takes case 1, the counter becomes 2 and 2 % 2 gives 0. The next
     * run takes case 0 and the counter becomes 1, so the two views alternate.
     */
    private int animationCounter = 1;
    private AuthorisedPreference authorisedPreference;
    private Gson gson = new Gson();
    public MeBaseConfig baseConfig;
    public Toolbar toolbar;
    public DrawerLayout drawer;
    private MenuFragment menuFragment;
    ResideMenuStyleTwo resideMenuStyleTwo;
    private View searchView;
    private AutoCompleteTextView searchComplete;
    /**
     * Replaced together with charSequence_ whenever a non-empty suggestion result arrives. The
     * item click handler indexes into this list by the row position.
     */
    private ArrayList<SearchDataBase> globalSearchDataBases;
    private String charSequence_;
    /**
     * True from addSearchView until cleanSearchView; onBackPressed checks it to close the search
     * field before any other back handling.
     */
    private boolean isSearchEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the layout is set, because addMenu asks it for the menu fragment during
        // initMenu.
        menuFragment = new MenuFragment(styleNo);
        AuthUtility.setThemeColorInStatusBar(this);
        authorisedPreference = new AuthorisedPreference(this);
        if (styleNo == 3)
            setContentView(R.layout.activity_main_style_three);
        else if (styleNo == 2)
            setContentView(R.layout.activity_main_reside);
        else
            setContentView(mig.mebase.handler.R.layout.activity_main);

        // initViews needs the layout set above, and initMenu must run before the home page is
        // added, because addMenu may build the reside menu from baseConfig.
        initViews();
        initMenu();
        initSyrofen();
        addToMainContent(MegoBaseController.getInstance(this).getHomepage(this), false, getString(com.dranemex.admobad.R.string.app_name));
        addBottomWatermark();

        // The rating check runs inside try/catch, so an exception there is printed instead of
        // aborting onCreate.
        try {
            FetchRatingService.fetchConfig(this);
            if (FetchRatingService.isShow(this)) {
                startActivity(new Intent(this, RateUsOld.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMegoPush() {
        MegoPushController megoPushController = new MegoPushController(this);
        try {
            megoPushController.initializeSDKMevoFCM();
        } catch (MegoPushException e) {
            e.printStackTrace();
        }
    }

    private void initAds() {
        EngineHandler.getInstance(this).initEngine(getResources().getString(R.string.application_ads_id));
    }

    private void addBottomWatermark() {
        // The footer container is looked up once and reused by the rotation runnable.
        if (viewGroup == null)
            viewGroup = (LinearLayout) findViewById(R.id.watermark_id_main);

        Watermark.getInstance(this).setWatermark(viewGroup, WatermarkUtill.WatermarkType.FOOTER, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                waterMarkClick();
            }
        });
        // The null check keeps a second call from starting a second rotation loop on top of the
        // first.
        if (imageSwitcherHandler == null) {
            System.out.println("MainActivityMenuMegoBase.menuClosed 1111");
            imageSwitcherHandler = new Handler();
            // Alternates the footer between the watermark and the app prompt every 2.2 seconds
            final Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    System.out.println("MainActivityMenuMegoBase.run check value" + animationCounter);
                    // The runnable reschedules itself every 2200 ms before it swaps views. The
                    // loop continues until onDestroy removes all callbacks.
                    imageSwitcherHandler.postDelayed(this, 2200);
                    System.out.println("MainActivityMenuMegoBase.run check value  after" + animationCounter + " ");

                    switch (animationCounter++) {

                        case 0:
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                                Watermark.getInstance(MainActivity.this).setWatermark(viewGroup, WatermarkUtill.WatermarkType.FOOTER, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        waterMarkClick();
                                    }
                                });
                            }
                            break;

                        case 1:
                            // A fresh prompt view is inflated on every turn and replaces whatever
                            // the footer currently holds.
                            final View view2 = View.inflate(MainActivity.this, R.layout.mego_watermark_prompt2app, null);
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                                viewGroup.addView(view2);
                            }
                            break;
                    }
                    // Keeps the counter at 0 or 1 after the post-increment in the switch.
                    animationCounter = animationCounter % 2;
                }
            };
            // post queues the first run without delay, and later runs follow at 2200 ms intervals.
            imageSwitcherHandler.post(runnable);
        }

    }


    private void initMenu() {
        // The menu configuration is parsed from a JSON string in shared preferences. It must be
        // set before addMenu, because style 2 passes baseConfig to ResideMenuStyleTwo.
        baseConfig = gson.fromJson(MeSharedPrefMegoBase.getInstance(this).getUserObject1(), MeBaseConfig.class);
        addMenu();
    }

    public void waterMarkClick() {

        try {
            WatermarkPref watermarkPref = WatermarkPref.getInstance(this);
            String url = watermarkPref.getSplashUrl();
            // A missing URL or the value "na" falls back to the default vendor address.
            if (url == null || url.equalsIgnoreCase("na"))
                url = "www.vendor.example";

            if ((!url.startsWith("http://") && !url.startsWith("https://"))) {
                url = "http://" + url;
            }
            System.out.println("water click is here" + watermarkPref.getSplashUrl().length());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            System.out.println("value obtain is here ");

        } catch (Exception e) {
            System.out.println("value obtain is here " + e);
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Replaces the main content fragment and first pops the whole back stack inclusively, so each
     * call restarts navigation. If isAddToBackStack is true, this one transaction is recorded
     * under the fragment's class name, so one back press returns to the previous content. The home
     * page is added with false, which leaves the stack empty.
     */
    public void addToMainContent(Fragment fragment, boolean isAddToBackStack, String title) {
        this.setTitle(title);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
        if (isAddToBackStack)
            ftr.addToBackStack(fragment.getClass().getName());
        ftr.replace(R.id.content_main, fragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ftr.commit();
    }

    /**
     * For style 2 the passed fragment is ignored and the reside menu is built instead; other
     * styles place the fragment in menu_container.
     */
    public void addToMenu(Fragment fragment) {
        if (styleNo != 2) {
            FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
            ftr.replace(R.id.menu_container, fragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ftr.commit();
        } else {
            addResideMenu();
        }
    }

    private void addResideMenu() {
        resideMenuStyleTwo = new ResideMenuStyleTwo(this,baseConfig);
        resideMenuStyleTwo.setResideMenu();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the footer rotation, so the Handler no longer keeps running
        // this activity's runnable after destruction.
        if (imageSwitcherHandler != null)
            imageSwitcherHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        com.syrofen.megopush.slave.db.AppPrefrences.getAppPrefrences().setLive(this, false);
    }

    @Override
    public void onBackPressed() {
        if (resideMenuStyleTwo.isResideMenuOpen()) {
            resideMenuStyleTwo.closeResideMenu();
        } else if (isSearchEnabled) {
            cleanSearchView();
        } else {
            System.out.println("MainActivity.onBackPressed " + getSupportFragmentManager().getBackStackEntryCount());
            // A count of 1 means this back press returns to the root content, so the title is
            // reset to the app name.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1)
                setTitle(getString(com.dranemex.admobad.R.string.app_name));
            // The menu fragment gets first say, and the default back behaviour runs only when it
            // returns true.
            if (menuFragment.onBackPressed()) {
                super.onBackPressed();
            }
        }

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(mig.mebase.handler.R.id.toolbar);
        if (toolbar != null) {
            // The toolbar is tinted with the stored theme color string, which Color.parseColor
            // must be able to parse.
            toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            setSupportActionBar(toolbar);
        }
        initAccordingToThemes();
    }

    private void initAccordingToThemes() {
        // Only styles 1 and 4 use a DrawerLayout. While the drawer slides, the main content moves
        // right by the drawer width times the slide offset; for example, a 300 px drawer at offset
        // 0.5 puts the content at x = 150.
        if (styleNo == 4 || styleNo == 1) {
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    findViewById(R.id.main_content_excluding_navigation).setX(drawerView.getWidth() * slideOffset);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
        }
    }


    /**
     * Called in onCreate after the menu is built; it starts push, then publish configuration, then
     * the ads engine.
     */
    private void initSyrofen() {
        initMegoPush();
        initMegoPublish();
        initAds();
    }

    private void addMenu() {
        addToMenu(menuFragment.getMenuFragment());
        Spannable disclaimerText = (Spannable) Html.fromHtml(getResources().getString(R.string.text_content));

        final AppPreference appPreference = AppPreference.getInstance(this);
        // The flag is set before the dialog is shown, so the disclaimer appears only on the first
        // launch, whichever button closes it.
        if (!appPreference.getBoolean("disclaimer_shown", false)) {
            appPreference.setBoolean("disclaimer_shown", true);
            MegoBaseDialogApp baseDialogApp = new MegoBaseDialogApp(this, R.style.BaseDialogTheme, "Disclaimer:", new MegoBaseDialogApp.BaseCustomDialogListener() {

                @Override
                public void onClickOk(String value) {

                }

                @Override
                public void onClickCancel() {
                }

                @Override
                public void onClickClose() {

                }
            }, MegoBaseDialogApp.BASE_DILAOG_NORMAL_NEW_NOTE, "#ffffff", disclaimerText);
            baseDialogApp.show();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For style 2, every touch event goes to the reside menu's dispatcher instead of the
        // activity's default dispatch.
        return styleNo == 2 ? resideMenuStyleTwo.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                resideMenuStyleTwo.resideMenu.openMenu(0);
                break;

            case R.id.action_search:
                // The search action is hidden while the search field is showing. cleanSearchView
                // calls invalidateOptionsMenu, which rebuilds the menu through onCreateOptionsMenu
                // and brings the action back.
                item.setVisible(false);
                ChocoAnalytics.LogEvent(this, "menu", " ", "menu - search");
                addSearchView();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    private void initMegoPublish() {
        // Builds the publish SDK configuration from the stored theme color and vertical id,
        // together with the price, decimal, store-type and favourite settings reported by
        // MegoBaseController.
        new MegoPublishConfig.Builder(this, "15").setThemeColor(authorisedPreference.getThemeColor()).setAnimationId("2")
                .enableActionBarHome().enableThemeColorInNavigationBar().enableThemeColorInStatusBar()
                .setCurrencySymbol("$").setPriceShow(MegoBaseController.getInstance(this).getPriceShow())
                .setCurrencyDecimal(MegoBaseController.getInstance(this).getDecimalPlaces())
                .setStoreId("NA").setDefaultType(MegoBaseController.getPublish_Type(authorisedPreference.getVerticalId()))
                .setStoreType(MegoBaseController.getInstance(this).isstoretype()).setFavourateEnable(MegoBaseController.getInstance(this).isfavourate()).build();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void addSearchView() {
        isSearchEnabled = true;
        // A new search view is inflated and attached to the toolbar on each call, and the
        // home-as-up arrow is hidden until cleanSearchView restores it.
        searchView = View.inflate(this, R.layout.houzz_home_searchview, null);
        toolbar.addView(searchView);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);
        // The toolbar is passed in because it now contains the inflated search view, where the
        // cross button and text field are found.
        setSearchLayout(toolbar);
    }

    public void cleanSearchView() {
        isSearchEnabled = false;
        MeBaseUtility.hideKeyBoard(this, searchComplete);
        toolbar.removeView(searchView);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        invalidateOptionsMenu();
    }

    public void setSearchLayout(View view) {
        final ImageView crossButton = (ImageView) view.findViewById(R.id.crossButton);
        searchComplete = (AutoCompleteTextView) view.findViewById(R.id.searchComplete);

        searchComplete.setFocusable(true);
        searchComplete.requestFocus();

        MeBaseUtility.showKeyboard(this, searchComplete);
        crossButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanSearchView();
            }
        });
        searchComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                SearchDataBase dbase = globalSearchDataBases.get(position);
                // Category suggestions search by the category title, while all other types search
                // by the text the user typed.
                if (dbase.type.equalsIgnoreCase("category")) {
                    MegoPublishSDK.callSearchItem(MainActivity.this, dbase.boxid, dbase.title, dbase.type);
                } else
                    MegoPublishSDK.callSearchItem(MainActivity.this, dbase.boxid, charSequence_, dbase.type);
                cleanSearchView();
            }
        });


        // Suggestions appear after a single typed character.
        searchComplete.setThreshold(1);
        searchComplete.setDropDownVerticalOffset(1);
        final SearchViewAdaptor adaptor = new SearchViewAdaptor(this, new ArrayList<>());
        searchComplete.setAdapter(adaptor);

        searchComplete.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // Every text change sends a new suggestion request. A null or empty result leaves
                // the previous list and adapter contents as they were.
                MegoPublishSDK.getSuggestionList(MainActivity.this, charSequence.toString(), new MegoPublishSDK.SuggestionList() {
                    @Override
                    public void onDone(ArrayList<SearchDataBase> arrayList) {
                        if (arrayList != null && arrayList.size() > 0) {
                            charSequence_ = charSequence.toString();
                            globalSearchDataBases = arrayList;
                            ArrayList<String> prods = new ArrayList<>();
                            ArrayList<String> names = new ArrayList<>();

                            // Each row's first value is always the typed query. Its label is the
                            // category title for category entries and "Products" for anything
                            // else. Rows keep the order of arrayList, so a clicked position maps
                            // back to the same entry.
                            for (int j = 0; j < arrayList.size(); j++) {
                                if (arrayList.get(j).type.equalsIgnoreCase("category")) {
                                    prods.add(charSequence.toString());
                                    names.add(arrayList.get(j).title);
                                } else {
                                    prods.add(charSequence.toString());
                                    names.add("Products");
                                }
                            }
                            adaptor.setList(prods, names);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        System.out.println("BaseFragment.onFailure " + e);
                    }
                });
            }

            public void afterTextChanged(final Editable s) {

            }

            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }
        });
    }
}
