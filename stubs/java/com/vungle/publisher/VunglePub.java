/*
 * Stand-in for the Vungle Publisher SDK's VunglePub (com.vungle.publisher), which no registry here
 * serves. It plays no ad: playAd reports to the listeners, on the main thread, onAdStart and then
 * onAdEnd (a whole view, no click), or onAdUnavailable when no ad can be served (not initialized with
 * an app id, no network).
 */
package com.vungle.publisher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> listeners = new ArrayList<>();
    private Context context;
    private String appId;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        return appId != null && appId.trim().length() > 0;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void playAd(AdConfig adConfig) {
        final String reason;
        if (context == null || appId == null || appId.trim().length() == 0) {
            reason = "not initialized";
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            reason = info != null && info.isConnected() ? null : "no network";
        }
        final List<EventListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : targets) {
                    if (reason != null) {
                        listener.onAdUnavailable(reason);
                    } else {
                        listener.onAdStart();
                        listener.onAdEnd(true, false);
                    }
                }
            }
        });
    }
}
