/*
 * Shows AdMob interstitial, banner and native express ads, and reports the end of an interstitial
 * flow through EngineHandler.AdsCallBAck. One interstitial and one AdmobAds instance live in
 * static fields, created by the first getInstance(Context, String) call, which fixes the unit ID.
 * showInterstitial shows an ad that is ready at once; otherwise it clears the static first flag
 * and starts a load, and the listener shows the ad when it arrives and sets first again. A close
 * or a failed load calls onDone, and a close also starts preloading the next ad. The banner and
 * native calls each build a new view and put it into the given container on its first successful
 * load.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.syrofen.megoauth.AuthorisedPreference;

public class AdmobAds {

    /**
     * Set true by callBannerAd and cleared by the first onAdLoaded of that AdView, so later
     * onAdLoaded calls for the same view do not re-add it to the container.
     */
    private boolean is_first_time_banner =false;
    /**
     * The same first-load flag, for the view built by makeNativeAdExoress.
     */
    private boolean is_first_time =false;
    /**
     * Shared by every caller in the process. Both are set on the first getInstance(Context,
     * String) call and never cleared.
     */
    private static AdmobAds admobAds;
    private static InterstitialAd mInterstitialAd;
    private AdView adView;
    private NativeExpressAdView expressAdView;
    private Context context;
    private AuthorisedPreference preference;

    /**
     * Static, so it outlives each listener and each instance. Its default is false.
     */
    private static boolean first;

    private EngineHandler.AdsCallBAck adsCallBAck;

    /**
     * The unit ID argument is not kept here, because getInstance sets it on the interstitial. The
     * context is held for the life of the instance and is used to build the banner and native
     * views.
     */
    private AdmobAds(Context context,String admobad_unit_id){

        this.context=context;
        preference=new AuthorisedPreference(context);
    }

    /**
     * Only the first call creates anything: the interstitial gets this unit ID and the instance is
     * cached. Later calls return that instance and ignore both arguments, including a different
     * unit ID.
     */
    public static AdmobAds getInstance(Context context,String admabad_unitId){
        if(admobAds==null) {
            if (mInterstitialAd ==null) {
                mInterstitialAd = new InterstitialAd(context);
                System.out.println("AdmobAds.AdmobAds "+admabad_unitId);
                mInterstitialAd.setAdUnitId(admabad_unitId);
            }

            admobAds = new AdmobAds(context,admabad_unitId);
        }
        return admobAds;
    }
    /**
     * With no cached instance, this returns a new one on each call without caching it and without
     * creating an interstitial, though it still shares the static interstitial and first flag.
     * Otherwise it returns the cached instance.
     */
    public static AdmobAds getInstance(Context context){
        if(admobAds==null) {
            return new AdmobAds(context,null);
        }
        return admobAds;
    }



    /**
     * Each call replaces the interstitial listener, so only the latest callback gets onDone;
     * inside the listener, adsCallBAck is this method's final parameter. Example: a first tap with
     * nothing loaded sets first to false and loads, onAdLoaded shows the ad and sets first to
     * true, the close calls onDone and preloads, and the next tap finds the ad loaded and shows it
     * at once.
     */
    public  void showInterstitial(final EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 AdmobAds.showInterstitial");
        this.adsCallBAck= adsCallBAck;
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    System.out.println("AdmobAds EngineHandler.onAdClosed Interstitial");
                    // Starts loading the next ad right after a close, so a later call can show it
                    // without waiting. This tap is over: the preload must not reach its callback.
                    mInterstitialAd.setAdListener(null);
                    if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);
                    }
                    if(adsCallBAck!=null)
                    adsCallBAck.onDone();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // ADMOB_COUNT rises on both a load failure and an open, so it counts attempts
                    // rather than impressions. The preload after a close has no listener, so its
                    // failure neither counts nor calls onDone a second time.
                    EngineConstant.ADMOB_COUNT++;
                    System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial");
                    if(adsCallBAck!=null)
                    adsCallBAck.onDone();
                    // Only the four listed codes get a detailed log line. Any other code is still
                    // counted and reported through onDone.
                    switch (i) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_INTERNAL_ERROR");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_INVALID_REQUEST");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_NETWORK_ERROR");
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_NO_FILL");
                            break;
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    System.out.println("AdmobAds EngineHandler.onAdLeftApplication Interstitial");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    EngineConstant.ADMOB_COUNT++;
                    System.out.println("AdmobAds EngineHandler.onAdOpened Interstitial "+EngineConstant.ADMOB_COUNT);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    System.out.println("AdmobAds EngineHandler.onAdLoaded Interstitial");


                    // first is cleared by a showInterstitial call that finds no ad ready, so an ad
                    // is shown straight from a load only when a tap waits for it. The preload
                    // after a close leaves it set, and that ad waits for the next call.
                    if(!first) {
                        // first becomes true only after show(), so any later load under this
                        // listener is kept for the next tap.
                        if (mInterstitialAd != null) {
                            if (mInterstitialAd.isLoaded()) {

                                mInterstitialAd.show();
                                first=true;
                            }
                        }
                    }

                }
            });
        }
        System.out.println("AdmobAds EngineHandler.showInterstitial Interstitial");
        if (mInterstitialAd != null) {
            // If no ad is ready, the load started here (or one in flight) ends in onAdLoaded,
            // which shows it while first is false.
            if (mInterstitialAd.isLoaded()) {

                // A ready ad is shown without touching first, and onAdLoaded does not run for it.
                // Its open and close still reach the listener set above.
                mInterstitialAd.show();
            } else {
                first = false;
                callInterstitialAd();
            }
        } else {
            callInterstitialAd();
        }
    }

    /**
     * Starts a request only when the interstitial is neither loading nor loaded, so repeated taps
     * share one pending load.
     */
    private static void callInterstitialAd() {

        System.out.println("AdmobAds EngineHandler.callInterstitialAd load");
        if(mInterstitialAd!=null) {


            if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        }

    }


    /**
     * Builds a fresh SMART_BANNER AdView on each call, which spans the screen width, and replaces
     * the adView field. The banner enters the container only once it loads, so a failed load
     * leaves the container as it was.
     */
    public void callBannerAd(final FrameLayout container,String unit_id){
        System.out.println("EngineHandler.callBannerAd unit_id "+unit_id);
        adView=new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The flag is set before loading, so the first onAdLoaded of this view adds it. Calling
        // again resets the flag for the new view.
        is_first_time_banner=true;
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(unit_id);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println("EngineHandler.onAdClosed Banner");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                System.out.println("EngineHandler.onAdFailedToLoad Banner");
                switch (i) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_INTERNAL_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_INVALID_REQUEST");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_NETWORK_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_NO_FILL");
                        break;
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                System.out.println("EngineHandler.onAdLeftApplication Banner");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                System.out.println("EngineHandler.onAdOpened Banner");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("EngineHandler.onAdLoaded Banner");


                try {
                    if (is_first_time_banner) {
                        System.out.println("EngineHandler.onAdLoaded 1 "+container);
                        if(container!=null) {
                            // Clears whatever the container held, such as a banner from an earlier
                            // call, so only this AdView remains.
                            if(container.getChildCount() > 0)
                                container.removeAllViews();
                        }
                        System.out.println("EngineHandler.onAdLoaded 2 "+container);

                        if(container!=null)
                            container.addView(adView);
                        System.out.println("EngineHandler.onAdLoaded 3 "+container);

                        container.setVisibility(View.VISIBLE);
                        is_first_time_banner=false;
                        System.out.println("EngineHandler.onAdLoaded 4 "+container);

                    }
                }
                catch (Exception e){

                }

            }

        });
        // Loading starts only after the listener is attached, so the first onAdLoaded cannot be
        // missed.
        adView.loadAd(adRequest);
    }



    /**
     * Sizes go to AdSize, so they are in dp. The view is created and is_first_time is set even
     * when the size check fails, but then nothing is loaded or added. Example: 320 by 150 passes,
     * while 250 by 150 or 320 by 1300 returns early.
     */
    public void makeNativeAdExoress(final FrameLayout container,int ad_width,int ad_height,int padding,String nativeunit_id) {
        System.out.println("EngineHandler.makeNativeAd1 " + ad_width + "--" + ad_height+"--"+context.getResources().getString(R.string.admob_native_express));
        expressAdView = new NativeExpressAdView(context);
        is_first_time=true;
        // The accepted range is 280 to 1200 wide and 132 to 1200 high, both inclusive.
        if (ad_width > 1200 || ad_width < 280 || ad_height < 132 || ad_height > 1200) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenWidthDp = dm.widthPixels / dm.density;

        int newWidth = (int) screenWidthDp - 10;

        int addpadding = 6;

        newWidth = newWidth - addpadding - 2;



        expressAdView.setAdSize(new AdSize(ad_width, ad_height));

        expressAdView.setAdUnitId(nativeunit_id);

        // Video creatives in the native ad start with the sound off. The lifecycle callback below
        // only logs the end of playback.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        expressAdView.setVideoOptions(videoOptions);

        mVideoController = expressAdView.getVideoController();

        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {

                System.out.println("EngineHandler.onVideoEnd");
                super.onVideoEnd();
            }
        });

        expressAdView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("EngineHandler.onAdLoaded");

                try {

                    // The flag is shared by every call, and it adds the expressAdView field, which
                    // holds the view from the most recent call, whichever call's load arrives
                    // first.
                    if (is_first_time) {

                        if(container!=null) {
                            if (container.getChildCount() > 0)
                                container.removeAllViews();
                        }


                        if(container!=null)
                            container.addView(expressAdView);

                        container.setVisibility(View.VISIBLE);
                        is_first_time=false;
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                System.out.println("EngineHandler.onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("EngineHandler.onAdFailedToLoad " + errorCode);
            }
        });


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        expressAdView.loadAd(adRequest);


    }

    /**
     * Controller of the most recent native view. makeNativeAdExoress replaces it on each call.
     */
    private VideoController mVideoController;

}
