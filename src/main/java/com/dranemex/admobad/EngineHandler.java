/*
 * Reads the ad setup JSON kept under the "ads_config" key of AuthorisedPreference, parses it with
 * Gson, and uses it to choose which network shows interstitials, banners and native express ads.
 * initEngine must run first: it builds the preference, EnginePref, EngineDBase and EngineUtillity
 * helpers, initialises MobileAds, then calls parseJson. parseJson rebuilds the tap-rule table when
 * the stored JSON changed, and copies interstitial provider weights into static EngineConstant
 * limits. callMediaAd counts taps against those rules and hands off to fetchInterstitialAd, which
 * rotates providers by priority and weight; provider classes raise the EngineConstant counts from
 * their own listeners and call AdsCallBAck when finished.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rest.AdCategoryBean;
import rest.AdTypeBean;
import rest.ProviderBean;
import rest.incoming.EngineConfigResponse;

public class EngineHandler {
    private Context context;
    private AuthorisedPreference preference;
    private Gson gson;
    private String response;
    private EngineConfigResponse config;
    private EnginePref enginePref;
    private EngineDBase engineDBase;
    /**
     * Shared instance, created lazily by getInstance and never cleared here.
     */
    public static EngineHandler engineHandler = null;
    private static String APPLICATIONID;
    /**
     * Cube ids read from the tap-rule table, filled on first use by callMediaAd.
     */
    private ArrayList<String> cubeIds = new ArrayList<>();
    private AdTypeBean adTypeBean;
    private EngineUtillity engineUtillity;
    /**
     * Callback of the latest callMediaAd call; its branches call onDone through this field.
     */
    private AdsCallBAck adsCallBAck1;
    /**
     * Set only when admob wins an interstitial; banner and native ads reuse it if present.
     */
    private AdmobAds admobAds;
    private AppBrainAds appBrainAds;
    private MopubAds mobupAds;
    private VungleAds vungleAds;
    /**
     * These three lists are replaced by the config's own provider lists, which are then sorted in
     * place.
     */
    private ArrayList<ProviderBean> listinter = new ArrayList<>();
    private ArrayList<ProviderBean> list_banner = new ArrayList<>();
    private ArrayList<ProviderBean> list_native = new ArrayList<>();

    /**
     * Only the context is stored; all helpers stay null until initEngine runs.
     */
    private EngineHandler(Context context) {
        this.context = context;

    }

    /**
     * Returns the one shared handler. Each call makes the given activity the handler's context.
     */
    public static EngineHandler getInstance(Activity context) {
        if (engineHandler == null) {
            engineHandler = new EngineHandler(context);
            return engineHandler;
        }
        // The helpers already made in initEngine keep the context they were built with.
        engineHandler.context = context;
        return engineHandler;
    }

    /**
     * InitEngine
     *
     * @param unitId
     */
    public void initEngine(String unitId) {
        // Any exception is printed and swallowed, so a failure part-way leaves the later helpers
        // null.
        try {
            preference = new AuthorisedPreference(context);
            enginePref = new EnginePref(context);
            engineDBase = new EngineDBase(context);
            engineUtillity = EngineUtillity.getInstance(context);
            APPLICATIONID = context.getResources().getString(R.string.admob_applicationId);
            MobileAds.initialize(context, APPLICATIONID);
            // parseJson reads preference and enginePref, so it must come after they are created.
            parseJson();
        } catch (Exception e) {
            System.out.println("EngineHandler.initEngine " + e.getMessage());

        }
    }

    /**
     * Reads the raw JSON and treats "NA" or an empty string as no setup, leaving config unchanged
     * (null on first run). The whole JSON text is stored as the engine version, so any change in
     * the text rebuilds the table: on first run the version defaults to "NA", differs from the
     * JSON, and dbWork1 runs.
     */
    public void parseJson() {
        gson = new Gson();
        if (preference != null) {
            response = preference.getString("ads_config");
            System.out.println("EngineHandler.parseJson " + response.toString());
        }

        if (response != null && !response.equalsIgnoreCase("NA") && !response.equalsIgnoreCase("")) {
            config = gson.fromJson(response, EngineConfigResponse.class);
        }
        if (config != null) {
            if (enginePref != null && !enginePref.getEngineVersion().equalsIgnoreCase(preference.getString("ads_config"))) {
                enginePref.setEngineVersion(preference.getString("ads_config"));
                dbWork1();
            } else if (enginePref != null && enginePref.getEngineVersion().equalsIgnoreCase("NA") || enginePref.getEngineVersion().equalsIgnoreCase("")) {
                enginePref.setEngineVersion(preference.getString("ads_config"));
                dbWork1();
            }
            // Runs on every parse, not only on a change, so the weights are put back in memory
            // each time the engine starts.
            staticEntry();
        }
    }

    /**
     * Only the Interstitial entry is read. Its start date goes to EnginePref, and each provider's
     * weight string is parsed to int and stored by name, ignoring case; other names are skipped,
     * and a network missing from the list keeps its earlier value. Example: admob weight "3" sets
     * ADMOB to 3, so admob may be picked three times per cycle. A weight that is not a number
     * throws NumberFormatException.
     */
    public void staticEntry() {
        System.out.println("EngineHandler.staticEntry 1");
        if (config.configuration != null) {
            System.out.println("EngineHandler.staticEntry 2");
            for (int i = 0; i < config.configuration.size(); i++) {
                System.out.println("EngineHandler.staticEntry 3");
                if (config.configuration.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                    enginePref.setstartday(config.configuration.get(i).addstartdate);
                    for (int k = 0; k < config.configuration.get(i).provider.size(); k++) {
                        if (config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("admob")) {
                            System.out.println("EngineHandler.staticEntry Pro_ADMOB " + Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.ADMOB = Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                        } else if (config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("mopub")) {
                            System.out.println("EngineHandler.staticEntry Pro_MOPUb " + Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.MOPUB = Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                        } else if (config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("vungle")) {
                            System.out.println("EngineHandler.staticEntry Pro_VUNGLE " + Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.VUNGLE = Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                        } else if (config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("appbrain")) {
                            System.out.println("EngineHandler.staticEntry Pro_APPBRAIN " + Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.APPBRAIN = Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties the event table, then inserts each showads entry whose type is video or
     * Interstitial; other types are dropped. With no showads the table is left empty.
     */
    public void dbWork1() {
        engineDBase.clearEventsData();
        System.out.println("EngineHandler.dbWork 1");
        if (config != null && config.showads != null) {
            for (int i = 0; i < config.showads.size(); i++) {
                System.out.println("EngineHandler.dbWork1 " + config.showads.get(i).addtype);
                if (config.showads.get(i).addtype.equalsIgnoreCase("video")) {
                    AdCategoryBean toInsert = config.showads.get(i);
                    // Rewrites the type in fixed casing before storing, so "VIDEO" is saved as
                    // "video"; this changes the object held in config as well.
                    toInsert.addtype = "video";
                    engineDBase.insertCustomFeildsadnew(toInsert);
                } else if (config.showads.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                    AdCategoryBean toInsert = config.showads.get(i);
                    toInsert.addtype = "Interstitial";
                    engineDBase.insertCustomFeildsadnew(toInsert);
                }
            }
        }
    }

    /**
     * Picks providers in priority order, each until its shown count reaches its weight. Example:
     * mopub weight 2 priority 1, vungle weight 1 priority 2, others 0. Calls one and two pick
     * mopub (count 0, then 1); call three skips mopub (2 is not below 2) and picks vungle; call
     * four finds every count at or above its weight, resets all to 0, and picks mopub again. A
     * weight of 0 never qualifies, since 0 < 0 is false.
     */
    public void fetchInterstitialAd(final AdsCallBAck adsCallBAck) {
        System.out.println("12345 EngineHandler.fetchInterstitialAd total admob " + EngineConstant.ADMOB + " vungle " + EngineConstant.VUNGLE + " appbrain " + EngineConstant.APPBRAIN + " mobup " + EngineConstant.MOPUB);
        System.out.println("12345 EngineHandler.fetchInterstitialAd count admob " + EngineConstant.ADMOB_COUNT + " vungle " + EngineConstant.VUNGLE_COUNT + " appbrain " + EngineConstant.APPBRAIN_COUNT + " mobup " + EngineConstant.MOPUB_COUNT);
        if (config != null && config.configuration != null) {
            for (int i = 0; i < config.configuration.size(); i++) {
                if (config.configuration.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                    // If several entries are Interstitial, the last one's list is used.
                    listinter = config.configuration.get(i).provider;
                    Collections.sort(listinter, new MyComparator());
                }
            }
        }

        // With no interstitial providers the loop never runs, and adsCallBAck is called at once.
        for (int k = 0; k < listinter.size(); k++) {

            // The reset test sits inside the loop, so it only runs when at least one provider
            // exists.
            if (EngineConstant.ADMOB_COUNT >= EngineConstant.ADMOB && EngineConstant.APPBRAIN_COUNT >= EngineConstant.APPBRAIN && EngineConstant.MOPUB_COUNT >= EngineConstant.MOPUB && EngineConstant.VUNGLE_COUNT >= EngineConstant.VUNGLE) {
                System.out.println("EngineHandler.fetchInterstitialAd  zero");
                EngineConstant.ADMOB_COUNT = 0;
                EngineConstant.APPBRAIN_COUNT = 0;
                EngineConstant.MOPUB_COUNT = 0;
                EngineConstant.VUNGLE_COUNT = 0;
                if (EngineConstant.ADMOB != 0) {

                }
                if (EngineConstant.APPBRAIN != 0) {
                }
                if (EngineConstant.MOPUB != 0) {
                }
                if (EngineConstant.VUNGLE != 0) {
                }
            }

            if (listinter.get(k).name.equalsIgnoreCase("admob") && EngineConstant.ADMOB_COUNT < EngineConstant.ADMOB) {
                // Kept in admobAds so callBannerAd and makeNativeAdExoress reuse this instance.
                admobAds = AdmobAds.getInstance(context, listinter.get(k).unit_id);
                admobAds.showInterstitial(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_ADMOB");
                // At most one provider is asked per call. If none qualifies, the callback is
                // called at once.
                return;
            } else if (listinter.get(k).name.equalsIgnoreCase("appbrain") && EngineConstant.APPBRAIN_COUNT < EngineConstant.APPBRAIN) {
                appBrainAds = new AppBrainAds(context);
                appBrainAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_APPBRAIN");
                return;
            } else if (listinter.get(k).name.equalsIgnoreCase("mopub") && EngineConstant.MOPUB_COUNT < EngineConstant.MOPUB) {
                // The cast holds because getInstance only accepts an Activity.
                mobupAds = new MopubAds((Activity) context, listinter.get(k).unit_id);
                mobupAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_MOPUb");
                return;
            } else if (listinter.get(k).name.equalsIgnoreCase("vungle") && EngineConstant.VUNGLE_COUNT < EngineConstant.VUNGLE) {


                // A new VungleAds on each call re-initialises VunglePub and registers a fresh
                // listener.
                vungleAds = new VungleAds(context, listinter.get(k).unit_id);
                vungleAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_VUNGLE");
                return;
            }
        }
        if (adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }

    /**
     * Sorts by ascending priority, so a smaller number is tried first; Collections.sort is stable,
     * so equal priorities keep their config order.
     */
    class MyComparator implements Comparator<ProviderBean> {
        @Override
        public int compare(ProviderBean o1, ProviderBean o2) {
            return o1.priority > o2.priority ? 1 : (o1.priority < o2.priority) ? -1 : 0;
        }
    }


    /**
     * Counts taps per cube id and shows an ad on every clicks-th tap. Example: with clicks 3, taps
     * 1 and 2 call onDone and tap 3 starts the ad. When an interstitial starts, the provider calls
     * onDone later; the video branch calls onDone at once.
     */
    public void callMediaAd(final String cubeid, AdsCallBAck adsCallBAck) {
        adsCallBAck1 = adsCallBAck;
        System.out.println("EngineHandler callMediaAd 1 " + cubeid);
        try {
            // Replaces the EngineDBase made in initEngine on every call.
            engineDBase = new EngineDBase(context);
            // The id list is fetched only while empty; once filled it is kept for the handler's
            // life.
            if (cubeIds != null && cubeIds.size() <= 0) {
                cubeIds = engineDBase.fetchAllCubeIds();
            }
            // Both interstitial and video rules are gated by the Interstitial entry's status flag.
            if (engineUtillity.fetchConfig("Interstitial")) {// check the visibility status
                if (cubeIds != null && cubeIds.size() > 0 && cubeIds.contains(cubeid)) {
                    adTypeBean = engineDBase.fetchAppEvent(cubeid);
                    adTypeBean.user_click = adTypeBean.user_click + 1;
                    // A clicks value of 0 makes % throw ArithmeticException, which the catch below
                    // turns into onDone.
                    if (adTypeBean != null && adTypeBean.user_click % adTypeBean.clicks == 0 && adTypeBean.user_click != 0) {
                        System.out.println("EngineHandler callMediaAd 2 " + adTypeBean.adtype);
                        if (adTypeBean.adtype.equalsIgnoreCase("Interstitial")) {
                            System.out.println("EngineHandler callMediaAd 3 " + cubeid);
                            fetchInterstitialAd(adsCallBAck);
                        } else if (adTypeBean.adtype.equalsIgnoreCase("video")) {
                            System.out.println("EngineHandlercallMediaAd 4 " + cubeid);
                            if (adsCallBAck1 != null) {
                                adsCallBAck1.onDone();
                            }
                        } else
                        {
                            if (adsCallBAck1 != null) {
                                adsCallBAck1.onDone();
                            }
                        }
                    } else {
                        if (adsCallBAck1 != null) {
                            adsCallBAck1.onDone();
                        }
                    }
                    System.out.println("EngineHandler callMediaAd 8 " + cubeid);
                    // The raised tap count is saved on every path of this branch, whether or not
                    // an ad ran.
                    engineDBase.updateCustomFeild(adTypeBean);
                } else {
                    if (adsCallBAck1 != null) {
                        adsCallBAck1.onDone();
                    }
                    System.out.println("EngineHandler callMediaAd Ad not enable to cubeid " + cubeid);
                }
            } else {
                if (adsCallBAck1 != null) {
                    adsCallBAck1.onDone();
                }
                System.out.println("EngineHandler.callMediaAd Ad not visible status or day diff");
            }
        } catch (Exception e) {
            System.out.println("EngineHandler.makeNativeAdExoress " + e.getMessage());
            if (adsCallBAck1 != null) {
                adsCallBAck1.onDone();
            }
        }
    }

    /**
     * Signals that ad handling ended, whether an ad ran, failed or was skipped.
     */
    public interface AdsCallBAck {
        public void onDone();
    }

    /**
     * When the Banner status is on, every admob entry in the banner list loads into the frame;
     * other networks are ignored. When off, the frame is hidden. If the setup has no Banner entry,
     * the previous list is reused.
     */
    public void callBannerAd(FrameLayout framelayout) {
        System.out.println("EngineHandler.callBannerAd");
        try {
            if (engineUtillity.fetchConfig("Banner")) {// check the visibility status
                if (config != null && config.configuration != null) {
                    for (int i = 0; i < config.configuration.size(); i++) {
                        if (config.configuration.get(i).addtype.equalsIgnoreCase("Banner")) {
                            list_banner = config.configuration.get(i).provider;
                            Collections.sort(list_banner, new MyComparator());
                        }
                    }
                }

                if (list_banner != null && list_banner.size() > 0) {
                    for (int k = 0; k < list_banner.size(); k++) {
                        if (list_banner.get(k).name.equalsIgnoreCase("admob")) {
                            if (admobAds != null) {
                                admobAds.callBannerAd(framelayout, list_banner.get(k).unit_id);
                            } else {
                                // Single-argument getInstance is used when no interstitial has
                                // created admobAds yet.
                                AdmobAds.getInstance(context).callBannerAd(framelayout, list_banner.get(k).unit_id);
                            }
                        }
                    }
                }
            } else {
                framelayout.setVisibility(View.GONE);
                System.out.println("EngineHandler.callBannerAd Ad not visible status or day diff");
            }
        } catch (Exception e) {
            System.out.println("EngineHandler.makeNativeAdExoress " + e.getMessage());
        }
    }

    /**
     * Same flow as callBannerAd for the NativeAddExpress entry; size and padding pass straight
     * through to AdmobAds.
     */
    public void makeNativeAdExoress(FrameLayout framelayout, int ad_width, int ad_height, int padding) {

        try {
            if (engineUtillity.fetchConfig("NativeAddExpress")) {// check the visibility status
                if (config != null && config.configuration != null) {
                    for (int p = 0; p < config.configuration.size(); p++) {
                        if (config.configuration.get(p).addtype.equalsIgnoreCase("NativeAddExpress")) {
                            list_native = config.configuration.get(p).provider;
                            Collections.sort(list_native, new MyComparator());
                        }
                    }
                }

                if (list_native != null && list_native.size() > 0) {
                    for (int l = 0; l < list_native.size(); l++) {
                        if (list_native.get(l).name.equalsIgnoreCase("admob")) {
                            if (admobAds != null) {
                                admobAds.makeNativeAdExoress(framelayout, ad_width, ad_height, padding, list_native.get(l).unit_id);
                            } else {
                                AdmobAds.getInstance(context).makeNativeAdExoress(framelayout, ad_width, ad_height, padding, list_native.get(l).unit_id);
                            }
                        }
                    }
                }

            } else {
                System.out.println("EngineHandler.makeNativeAdExoress Ad not visible status or day diff");
                framelayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            System.out.println("EngineHandler.makeNativeAdExoress " + e.getMessage());
        }
    }
}
