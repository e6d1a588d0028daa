/*
 * Plays a Vungle ad through the shared VunglePub object, using the given unit id as the app id for
 * init. The listener adds to VUNGLE_COUNT both when an ad ends and when none is available, so
 * either outcome uses up quota, and then calls the stored callback.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleAds {

    private Context context;
    private AuthorisedPreference preference;
    final VunglePub vunglePub;
    private EngineHandler.AdsCallBAck adsCallBAck;

    /**
     * The listener reads adsCallBAck from this instance, which callInterstitialAd sets before
     * playAd.
     */
    private final EventListener eventListener = new EventListener() {

        @Override
        public void onAdEnd(boolean b, boolean b1) {
            EngineConstant.VUNGLE_COUNT++;
            System.out.println("VungleAds.onAdEnd " + EngineConstant.VUNGLE_COUNT);
            if (adsCallBAck != null) {
                adsCallBAck.onDone();
            }
        }

        @Override
        public void onAdStart() {
            System.out.println("VungleAds.onAdStart");
        }

        @Override
        public void onAdUnavailable(String s) {
            System.out.println("VungleAds.onAdUnavailable");
            EngineConstant.VUNGLE_COUNT++;
            if (adsCallBAck != null) {
                adsCallBAck.onDone();
            }
        }

        @Override
        public void onAdPlayableChanged(boolean b) {
            System.out.println("VungleAds.onAdPlayableChanged");
        }
    };

    public VungleAds(Context context, String unitid) {
        this.context = context;
        vunglePub = VunglePub.getInstance();
        preference = new AuthorisedPreference(context);
        System.out.println("VungleAds.VungleAds appid "+unitid);
        vunglePub.init(context, unitid);
        // Each new VungleAds registers its own listener on the shared VunglePub.
        vunglePub.setEventListeners(eventListener);
    }

    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 VungleAds.callInterstitialAd 1");
        this.adsCallBAck = adsCallBAck;
        // Plays a non-incentivised, muted ad that follows device rotation.
        final AdConfig overrideConfig = new AdConfig();
        overrideConfig.setIncentivized(false);
        overrideConfig.setSoundEnabled(false);
        overrideConfig.setOrientation(Orientation.autoRotate);
        System.out.println("12345 VungleAds.callInterstitialAd 2");
        vunglePub.playAd(overrideConfig);
        System.out.println("12345 VungleAds.callInterstitialAd 3");
    }
}
