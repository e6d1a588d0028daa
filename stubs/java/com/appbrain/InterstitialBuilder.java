/*
 * Stand-in for AppBrain's InterstitialBuilder (com.appbrain), which no registry here serves. It
 * shows no ad. preload answers on the main thread with onAdLoaded, or onAdFailedToLoad when no ad
 * can be served (AppBrain not initialized: ERROR, no network: NO_FILL); show reports onPresented
 * and then onDismissed (as when the user closes it at once) and returns true, or returns false
 * when no ad can be served.
 */
package com.appbrain;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {

    private InterstitialListener listener;
    private AdId adId;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        final InterstitialListener.InterstitialError error = refusal(context);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
        return this;
    }

    public boolean show(Context context) {
        if (refusal(context) != null) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPresented();
                    listener.onDismissed(false);
                }
            }
        });
        return true;
    }

    private static InterstitialListener.InterstitialError refusal(Context context) {
        if (!AppBrain.isInitialized()) {
            return InterstitialListener.InterstitialError.ERROR;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? null : InterstitialListener.InterstitialError.NO_FILL;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
