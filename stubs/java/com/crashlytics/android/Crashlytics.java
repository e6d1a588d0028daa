package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Fabric Crashlytics (retired crash reporting): a kit that sends nothing. AuthLogger
 * reaches log and logException by reflection; they print to the standard error stream.
 */
public class Crashlytics extends Kit {

    public static void log(String msg) {
        System.err.println("Crashlytics.log " + msg);
    }

    public static void logException(Throwable throwable) {
        System.err.println("Crashlytics.logException " + throwable);
    }
}
