/*
 * Shows AppBrain interstitials under the level-complete ad ID and reports through
 * EngineHandler.AdsCallBAck when one is dismissed or fails to load. The constructor initialises
 * the SDK and preloads. callInterstitialAd stores the callback, shows the preloaded ad and
 * preloads the next one. The listener clears the callback after use, so each show reports at most
 * once.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;

public class AppBrainAds {

    private InterstitialBuilder builder;
    private Context context;

    private EngineHandler.AdsCallBAck adsCallBAck;

    /**
     * listener is a field initializer, which Java runs before this body, so it is already set when
     * passed to setListener.
     */
    public AppBrainAds(Context context) {
        this.context=context;
        AppBrain.initApp(context);
        AppBrain.init(context);
        builder = InterstitialBuilder.create().setListener(listener).setAdId(AdId.LEVEL_COMPLETE).preload(context);
    }

    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 AppBrainAds.callInterstitialAd");
        // The callback is stored before show so the listener can see it. A call made before the
        // previous callback fired replaces that callback, and the earlier one never hears back.
        this.adsCallBAck= adsCallBAck;
        if(builder!=null) {
            builder.show(context);
            builder.preload(context);
        }
        else {
            builder.preload(context);
        }

    }
    /**
     * adsCallBAck gets onDone once, when the ad is dismissed or a load fails (the preload of the
     * constructor or the one after a show). APPBRAIN_COUNT rises on each presentation and each
     * failure.
     */
    final InterstitialListener listener = new InterstitialListener() {
        @Override
        public void onPresented() {
            EngineConstant.APPBRAIN_COUNT++;
            System.out.println("AppBrainAds.onPresented "+EngineConstant.APPBRAIN_COUNT);

        }

        @Override
        public void onDismissed(boolean b) {
            System.out.println("AppBrainAds.onDismissed");
            if(adsCallBAck!=null)
            adsCallBAck.onDone();
            adsCallBAck = null;
        }

        @Override
        public void onAdLoaded() {
            System.out.println("AppBrainAds.onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(InterstitialError interstitialError) {
            System.out.println("AppBrainAds.onAdFailedToLoad "+interstitialError.toString());
            if(adsCallBAck!=null)
            adsCallBAck.onDone();
            adsCallBAck = null;
            EngineConstant.APPBRAIN_COUNT++;
        }

        @Override
        public void onClick() {
            System.out.println("AppBrainAds.onClick");
        }
    };
}
