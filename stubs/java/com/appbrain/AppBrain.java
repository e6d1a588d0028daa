/*
 * Stand-in for AppBrain's SDK entry point (com.appbrain.AppBrain), which no registry here serves:
 * it remembers that the SDK was initialized, which the stand-in InterstitialBuilder needs to serve.
 */
package com.appbrain;

import android.content.Context;

public final class AppBrain {

    private static boolean initialized;

    private AppBrain() {
    }

    public static void initApp(Context context) {
        initialized = true;
    }

    public static void init(Context context) {
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }
}
