package com.syrofen.megopush.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.syrofen.megoauth.AuthorisedPreference;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** The replacement server, the prefs the authorization leaves, push delivery and the waits of the push tests. */
final class PushRun {

    static final String MEWARD = "mw-push-1";

    final ReplacementServer server;
    final Application app = RuntimeEnvironment.getApplication();

    PushRun() throws Exception {
        server = ReplacementServer.start();
        String base = server.baseUrl();
        System.setProperty("app.server", base.substring(0, base.length() - 1));
        AuthorisedPreference preference = new AuthorisedPreference(app);
        preference.setString("unifiedkey", base);
        preference.setString("megopushkey", base);
        preference.setBoolean("megopush_status", true);
        preference.setString("mewardkey", MEWARD);
        preference.setString("tokenkey", "tk-push-1");
    }

    void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 60 s: the machine may be busy). */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }

    /** Runs the services this app has started since the last call, as the system would. */
    void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<?> service = Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService((Class<android.app.Service>) service, intent).create().startCommand(0, 1);
        }
    }

    /** Delivers a push message of this type and id through the FCM stand-in. */
    void deliver(String type, String id) throws Exception {
        String message = "{\"notification_id\":\"" + id + "\",\"notificationtype\":\"" + type + "\"}";
        if (!FirebaseMessagingService.deliver(app, Collections.singletonMap("message", message))) {
            throw new AssertionError("no service for com.google.firebase.MESSAGING_EVENT");
        }
        runStartedServices();
    }

    List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Waits for the n-th notification of this run and returns it. */
    Notification awaitNotification(final int n) throws Exception {
        idleUntil(() -> notifications().size() >= n);
        return notifications().get(n - 1);
    }

    /** Taps a view of a notification's expanded view and returns the intent it starts. */
    Intent tap(Notification notification, int id) {
        View view = notification.bigContentView.apply(app, new FrameLayout(app));
        view.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }
}
