package com.syrofen.megopublish.lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** Test helper of the catalogue lists: the server, the stored sign-in, waiting and reading rows. */
final class Lists {

    static ReplacementServer server;

    private Lists() {
    }

    /** Starts the server and stores what the start-up stores: the MeBase host, mewardid and token, the SDK config. */
    static Context start(String meward) throws Exception {
        // Frames (the progress dialog's endless animation among them) come as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true);
        server = ReplacementServer.start();
        System.setProperty("app.server", server.baseUrl().replaceAll("/$", ""));
        warmUp();
        Context app = RuntimeEnvironment.getApplication();
        AuthorisedPreference pref = new AuthorisedPreference(app);
        pref.setString("megobasekey", server.baseUrl());
        pref.setBoolean("megobase_status", true);
        pref.setString("app_theme_color", "#1565C0");
        signInAs(app, meward);
        // Statics of the SDK outlive a test; start each one as a fresh process would.
        MainApplication.appStyle = null;
        MainApplication.getInstance().onCreate(app);
        Utility.isLisView = 0;
        Utility.isLisView_All = 0;
        Utility.isImage = "0";
        new MegoPublishConfig.Builder(app, "15").setThemeColor(pref.getThemeColor()).setAnimationId("2")
                .enableActionBarHome().setCurrencySymbol("$").setPriceShow("1").setCurrencyDecimal("2")
                .setStoreId("NA").setStoreType("1").setFavourateEnable(true).build();
        return app;
    }

    /** One call from the test thread loads the server's classes, so that the app's first call is not slowed by it. */
    private static void warmUp() throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(server.baseUrl() + "me_base/MeBase/mebase/").openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write("{\"action\":\"getfilter\",\"catcubeid\":\"100\"}".getBytes("UTF-8"));
        call.getInputStream().close();
    }

    /** Stores the mewardid and token of an installation as the authorization stores them. */
    static void signInAs(Context app, String meward) {
        AuthorisedPreference pref = new AuthorisedPreference(app);
        pref.setMewardId(meward);
        pref.setString("tokenkey", "TK-" + meward);
    }

    static void stop() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("app.server");
    }

    /** A plain screen to start the SDK's screens from. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the activity that the host started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
        }
        return show(Robolectric.buildActivity(type, intent));
    }

    /** Creates and shows a screen; the network may answer before or after its toolbar's menu exists. */
    static <T extends Activity> T show(ActivityController<T> controller) {
        return controller.setup().get();
    }

    /** Runs the main looper, its clock included, until the condition holds (10 s at most). */
    static void until(Callable<Boolean> condition) throws Exception {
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

    static PackFragmentAdvance fragment(android.support.v4.app.FragmentActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PackFragmentAdvance) {
                return (PackFragmentAdvance) f;
            }
        }
        return null;
    }

    static RecyclerView list(PackFragmentAdvance fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.list);
    }

    /** Lets half a second of the main looper pass. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lays a list out on a phone-sized area, so that its rows exist. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Scrolls a list to its last row, as a user's fling would. */
    static void scrollToEnd(RecyclerView list) {
        layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }
}
