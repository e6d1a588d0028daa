/*
 * Sends exceptions and log messages to Crashlytics through reflection when that class can be
 * loaded, and silently ignores any failure, so callers work whether or not the library is present.
 */
package com.syrofen.megoauth;

import java.lang.reflect.Method;

public class AuthLogger {
    public static void logException(Throwable throwable) {
        try {
            // When the class is absent, forName throws, and the empty catch below turns the call
            // into a no-op.
            Class<?> clazz = Class.forName("com.crashlytics.android.Crashlytics");
            if (clazz != null) {
                Method method = clazz.getMethod("logException", Throwable.class);
                // The receiver is null because the reflected method is static.
                method.invoke(null, throwable);
            }
        } catch (Exception e) {
        }
    }

    public static void log(String msg) {
        try {
            Class<?> clazz = Class.forName("com.crashlytics.android.Crashlytics");
            if (clazz != null) {
                Method method = clazz.getMethod("log", String.class);
                method.invoke(null, msg);
            }
        } catch (Exception e) {
        }
    }
}
