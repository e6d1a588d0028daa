/*
 * Stand-in for the Vungle Publisher SDK's EventListener (com.vungle.publisher), which no registry
 * here serves: the callbacks of a played ad.
 */
package com.vungle.publisher;

public interface EventListener {
    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onAdPlayableChanged(boolean isAdPlayable);
}
