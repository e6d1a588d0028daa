/*
 * Wraps one MoPub interstitial for one unit id. callInterstitialAd shows it at once if it is
 * ready, otherwise loads it and shows it from onInterstitialLoaded. MOPUB_COUNT goes up on show
 * and on failure, so a failing network still uses its quota and EngineHandler's rotation moves on.
 * The callback fires on failure or dismissal.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubAds implements MoPubInterstitial.InterstitialAdListener {
    private Context context;
    private MoPubInterstitial mInterstitial;
    private AuthorisedPreference preference;
    private EngineHandler.AdsCallBAck adsCallBAck;

    public MopubAds(Activity context, String unitid) {
        this.context = context;
        preference = new AuthorisedPreference(context);
        System.out.println("MopubAds.MopubAds "+unitid);
        mInterstitial = new MoPubInterstitial(context, unitid);
        mInterstitial.setInterstitialAdListener(this);
    }

    public void callInterstitialAd(final EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 MopubAds.callInterstitialAd ");
        // Stored before loading so the listener methods can reach the callback later.
        this.adsCallBAck = adsCallBAck;
        if (mInterstitial != null) {
            if (mInterstitial.isReady()) {
                mInterstitial.show();
            } else {
                loadAd();
            }
        }
    }

    public void loadAd() {
        if (mInterstitial != null) {
            mInterstitial.load();
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialLoaded");
        // The load event alone does not show the ad; it shows only when the interstitial reports
        // ready.
        if (interstitial.isReady()) {
            mInterstitial.show();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        System.out.println("MopubAds.onInterstitialFailed " + errorCode.toString());
        // A failed load counts as a use, so rotation moves to the next network.
        EngineConstant.MOPUB_COUNT++;
        if (adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        EngineConstant.MOPUB_COUNT++;
        System.out.println("MopubAds.onInterstitialShown " + EngineConstant.MOPUB_COUNT);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialClicked");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialDismissed");
        if (adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }
}
