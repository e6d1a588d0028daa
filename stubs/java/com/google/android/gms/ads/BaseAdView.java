/*
 * Stand-in for Google Mobile Ads' BaseAdView (play-services-ads), the view both AdView and
 * NativeExpressAdView extend. It draws no ad: loadAd answers on the main thread with onAdLoaded, or
 * onAdFailedToLoad when the request cannot be served (no size or unit id, no network).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final int refusal = adSize == null ? AdRequest.ERROR_CODE_INVALID_REQUEST
                : MobileAds.refusal(getContext(), adUnitId);
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (refusal < 0) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(refusal);
                }
            }
        });
    }
}
