/*
 * Robolectric tests check that starting the push SDK through MegoPushController registers this
 * install's instance token with a test server, and records the outcome in SharedPreference. setUp
 * gives each test a fresh PushRun and Activity, and tearDown stops the run. start() initialises
 * the controller and then has the run drive the services that initialisation started.
 * registeredToken() reads the device record the server keeps under PushRun.MEWARD. Registration
 * finishes off the calling thread, so each check first polls with PushRun.idleUntil. The tests
 * then compare the token, the stored files, and whether a later start registers again.
 */
package com.syrofen.megopush.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syrofen.megopush.MegoPushController;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PushApi;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private PushRun run;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new PushRun per test keeps server state and started services from leaking between
        // tests; tearDown stops it.
        run = new PushRun();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Robolectric only records the services an app starts and does not run them, so initialisation
     * alone would register nothing until runStartedServices drives them.
     */
    private void start() throws Exception {
        new MegoPushController(activity).initializeSDKMevoFCM();
        run.runStartedServices();
    }

    /**
     * Null means the server has no device record for PushRun.MEWARD yet, which the idleUntil
     * conditions rely on while registration is still pending.
     */
    private String registeredToken() {
        return PushApi.device(run.server, PushRun.MEWARD) == null ? null
                : PushApi.device(run.server, PushRun.MEWARD).get("device_id").getAsString();
    }

    /** The first start registers this install's token with the server. */
    @Test
    public void firstStartRegistersToken() throws Exception {
        start();
        // The token arrives asynchronously, so the test waits for the record before comparing it
        // with the token the instance id currently reports.
        PushRun.idleUntil(() -> registeredToken() != null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registeredToken());
        assertEquals("tk-push-1", PushApi.device(run.server, PushRun.MEWARD).get("tokenkey").getAsString());
        // Waiting for the success flag before the file checks lets the registration finish writing
        // what it notes down.
        PushRun.idleUntil(() -> new SharedPreference(activity).getTokenSuccess());
        // The ids it notes down stay in the app's own files, out of shared storage.
        assertTrue(new File(activity.getFilesDir(), "deviceupdate.txt").exists());
        // The same file name is checked in external storage to show the ids are not copied there
        // as well.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "deviceupdate.txt").exists());
    }

    /** A token refresh leads to a registration of the new token at the next start. */
    @Test
    public void tokenRefreshRegistersNewTokenAtNextStart() throws Exception {
        start();
        // The first registration must have succeeded, or old would be null and the comparison
        // below would throw.
        PushRun.idleUntil(() -> new SharedPreference(activity).getTokenSuccess());
        String old = registeredToken();
        // Deleting the instance id makes the next getToken produce a new token; running the
        // started services lets any refresh handling run before the second start.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        run.runStartedServices();
        start();
        // The wait ends only once the server holds a token that differs from the first one.
        PushRun.idleUntil(() -> !old.equals(registeredToken()));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registeredToken());
    }

    /** A start registers only when due: not after a success, again after a failed registration. */
    @Test
    public void registersAgainOnlyWhenDue() throws Exception {
        // An empty mewardkey keeps the first start from registering, which the false success flag
        // below confirms.
        new com.syrofen.megoauth.AuthorisedPreference(activity).setString("mewardkey", "");
        start();
        PushRun.idleUntil(() -> new SharedPreference(activity).getFirstTime());
        // The failed attempt is treated as finished once the preferences hold the _is_token_null
        // entry; reading the flag earlier could see a state that is still changing.
        PushRun.idleUntil(() -> !new SharedPreference(activity).getPreferences().getAll().isEmpty()
                && new SharedPreference(activity).getPreferences().contains("_is_token_null"));
        assertEquals(false, new SharedPreference(activity).getTokenSuccess());
        // Restoring the real key makes registration due again, so the second start has to
        // register.
        new com.syrofen.megoauth.AuthorisedPreference(activity).setString("mewardkey", PushRun.MEWARD);
        start();
        PushRun.idleUntil(() -> registeredToken() != null);
        PushRun.idleUntil(() -> new SharedPreference(activity).getTokenSuccess());
        new MegoPushController(activity).initializeSDKMevoFCM();
        // After a success, a further initialisation starts no service at all, so there is nothing
        // left to register.
        assertEquals(null, org.robolectric.Shadows.shadowOf(run.app).getNextStartedService());
    }
}
