/*
 * Application subclass that, once created, stores itself in a static field and starts analytics,
 * then serves as the place where Volley request queues are built on first use. Two independent
 * queues exist: a default one and one whose HTTP stack wraps an SSLHttpClient made from the base
 * context. Two static typeface getters return whatever the static font fields hold.
 */
package com.syrofen.megoauth;

import android.app.Application;
import android.graphics.Typeface;

import com.android.volley.RequestQueue;
import com.android.volley.ssl.SSLHttpClient;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.Volley;
import com.syrofen.analytics.MegoAnalytics;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue mRequestQueue;
    private RequestQueue mSecuredRequestQueue;
    static Typeface monoMed_font;

    static Typeface monoReg_font;

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before analytics starts, so anything reaching the instance during that call already
        // finds it.
        mInstance = this;
        MegoAnalytics.getInstance(getApplicationContext()).initAnalytics("AppController");
    }

    public RequestQueue getRequestQueue() {
        // Built on the first call only; later calls get the same queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public RequestQueue getSecuredRequestQueue() {
        if (mSecuredRequestQueue == null) {
            // A separate queue rather than the default one, so secured requests go through the
            // HttpClientStack and its SSLHttpClient.
            mSecuredRequestQueue = Volley.newRequestQueue(this,new HttpClientStack(new SSLHttpClient(this.getBaseContext())));
        }

        return mSecuredRequestQueue;
    }
    public static Typeface getMonoMediumTypeface() {
        return monoMed_font;
    }

    public static Typeface getMonoregularTypeface() {
        return monoReg_font;
    }

}
