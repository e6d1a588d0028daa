/*
 * Stand-in for the Vungle Publisher SDK's AdConfig (com.vungle.publisher): the options of one
 * played ad, kept as given.
 */
package com.vungle.publisher;

public class AdConfig {

    private boolean incentivized;
    private boolean soundEnabled = true;
    private Orientation orientation = Orientation.matchVideo;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
