/*
 * Stand-in for Google Mobile Ads' VideoController (play-services-ads): holds the lifecycle
 * callbacks of a native express ad's video. The stand-in's ads carry no video, so none is called.
 */
package com.google.android.gms.ads;

public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
