/*
 * Stand-in for AppBrain's InterstitialListener (com.appbrain): the callbacks of an interstitial and
 * its failure reasons.
 */
package com.appbrain;

public interface InterstitialListener {

    enum InterstitialError {
        NO_FILL,
        ERROR
    }

    void onPresented();

    void onDismissed(boolean wasClicked);

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onClick();
}
