/*
 * Drives the app from its splash screen to its main screen inside a Robolectric test, recording
 * each screen on the way. A replacement server starts first and is stopped in a finally block, so
 * it also stops when a step throws. The first activity is built and shown at once. Each later one
 * comes from the intent its predecessor started, then gets time for the network to answer before
 * it is shown. show numbers the screens from a shared counter, prints their texts, and renders the
 * window into a PNG. When the view has no size yet, the PNG uses a fixed 480 by 800 layout.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.talriza.ChocoSplash;
import com.talriza.start.Screens;
import com.talriza.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import server.ReplacementServer;

/**
 * The start command (README): starts the replacement server, launches ChocoSplash under Robolectric,
 * follows each started activity to MainActivity, lets the network answer, and for each screen prints
 * the texts it shows and writes target/screens/NN-Name.png.
 * Run: mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The loop in run stops as soon as the current activity's full class name equals this value.
     */
    private static final String MAIN = "com.talriza.MainActivity";
    /**
     * Counts the screens shown so far; show raises it before use, so the first screen is 1.
     */
    private int screen;

    @Test
    public void run() throws Exception {
        ReplacementServer server = Start.server();
        System.out.println("Replacement server at " + server.baseUrl());
        try {
            // The splash screen is shown without settle(), so it is captured as it looks right
            // after setup.
            Activity activity = Robolectric.buildActivity(ChocoSplash.class).setup().get();
            show(activity);
            // The check comes after each show, so the main activity is itself shown once before
            // the loop ends.
            while (!activity.getClass().getName().equals(MAIN)) {
                Intent next = Start.started(activity);
                activity = Start.open(next);
                settle();
                show(activity);
            }
        } finally {
            Start.stop(server);
        }
    }

    /** Lets the network and the image loads answer. */
    private static void settle() throws Exception {
        // Runs on wall-clock time: at most about 60 rounds of 50 ms sleep fit into 3000 ms, fewer
        // when idling takes time.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the paused main looper by 100 ms of simulated time, so posted
            // callbacks and delayed work run; the sleep gives real background threads time to
            // deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        screen++;
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + screen + ": " + activity.getClass().getName());
        for (String text : Screens.texts(activity)) {
            System.out.println("   " + text);
        }
        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0, and Bitmap.createBitmap rejects a zero
        // size, so the view is measured and laid out at 480 by 800 first.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The screen number is padded to two digits, so screen 3 of an activity named Login gives
        // 03-Login.png, and the files sort in visit order.
        File file = new File(dir, String.format("%02d-%s.png", screen, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
