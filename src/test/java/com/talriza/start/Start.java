package com.talriza.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dranemex.admobad.AdmobAds;
import com.dranemex.admobad.EngineHandler;
import com.dranemex.admobad.EngineUtillity;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.analytics.sdk.net.NetHandler;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** Test helper of the start-up path: the server, a fresh process's statics, waiting and following activities. */
public final class Start {

    private Start() {
    }

    /** Starts the server, points app.server at it and clears the singletons a new process would not have. */
    public static ReplacementServer server() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        System.setProperty("app.server", server.baseUrl().replaceAll("/$", ""));
        for (Class<?> c : new Class<?>[]{MeSharedPrefMegoBase.class, FetchConfiguration.class, Watermark.class,
                WatermarkPref.class, MegoAnalytics.class, NetHandler.class, AuthMewardUpdater.class,
                EngineHandler.class, EngineUtillity.class, AdmobAds.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c || (c == MegoAnalytics.class && f.getName().equals("analyticsListener"))) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field clients = MegoAuthorizer.class.getDeclaredField("authorizedsClients");
        clients.setAccessible(true);
        ((List<?>) clients.get(null)).clear();
        deviceIcon();
        return server;
    }

    /** Gives the app its manifest icon, as a device's package manager does; Robolectric's gives only what it is told. */
    public static void deviceIcon() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(app.getApplicationInfo().icon));
    }

    public static void stop(ReplacementServer server) {
        server.stop();
        System.clearProperty("app.server");
    }

    /** Runs the main looper, its clock included, until the condition holds (10 s at most). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The intent `from` started next, waiting for it. */
    public static Intent started(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity of an intent. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
