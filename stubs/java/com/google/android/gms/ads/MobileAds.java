/*
 * Stand-in for Google Mobile Ads (play-services-ads, the legacy InterstitialAd era), which no
 * registry here serves: MobileAds, the SDK's entry point. It keeps the application id it was
 * initialized with and answers ad requests itself, on the main thread, as the network would; it
 * contacts nothing and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        applicationId = applicationCode;
    }

    /**
     * Why a request for this unit cannot be served, as an AdRequest error code, or -1 when it can:
     * no unit id is an invalid request, no network a network error.
     */
    static int refusal(Context context, String adUnitId) {
        if (adUnitId == null || adUnitId.trim().length() == 0) {
            return AdRequest.ERROR_CODE_INVALID_REQUEST;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? -1 : AdRequest.ERROR_CODE_NETWORK_ERROR;
    }

    /** Runs a callback later on the main thread, as the SDK delivers its callbacks. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
