/*
 * Stand-in for MoPub's MoPubErrorCode (mopub-sdk), which no registry here serves: the reasons an
 * interstitial fails that the stand-in MoPubInterstitial gives.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID,
    NO_CONNECTION
}
