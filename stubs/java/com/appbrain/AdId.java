/*
 * Stand-in for AppBrain's AdId (com.appbrain), which no registry here serves: the placement an
 * interstitial is shown for.
 */
package com.appbrain;

public final class AdId {

    public static final AdId LEVEL_COMPLETE = new AdId();

    private AdId() {
    }
}
