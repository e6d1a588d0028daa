/*
 * Stand-in for Google Mobile Ads' AdSize (play-services-ads): a width and height in dp; SMART_BANNER
 * is the full width (-1) by the automatic height (-2), as in the SDK.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
