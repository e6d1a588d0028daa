/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads), the banner view; it loads as
 * BaseAdView says and draws no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
