/*
 * Shows the splash screen that prepares credentials and decides where the app goes next, depending
 * on whether a network is available and whether saved configuration exists. onCreate starts crash
 * reporting and analytics and loads the layout. setconfig copies the app id, secret key and dev id
 * into AuthorisedPreference, and the host-manager address is stored under "dynamic_link". When
 * online, the activity registers itself with MegoAuthorizer and starts local initialization. The
 * IAuthorized callbacks then lead to SplashActivity, to NoInternet, or to closing the activity.
 * When offline, it goes straight to SplashActivity if configuration already exists, and to
 * NoInternet otherwise.
 */
package com.talriza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.rest.AuthController;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

import io.fabric.sdk.android.Fabric;

public class ChocoSplash extends Activity implements IAuthorized {

    /**
     * Static, so it is shared by every instance; onSucessAuthorization replaces it with the
     * googleplusid string resource.
     */
    private static String DT_GOOGLE_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    MegoAuthorizer megoAuthorizer;
    private RelativeLayout mark_rl_splash;
    private AuthorisedPreference authorisedPreference;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private boolean isMebaseConfigured;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers());
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(this);
        // Read once, before any network check, because the offline branch below depends on it.
        isMebaseConfigured = meSharedPrefMegoBase.isMebaseConfigured();
        setContentView(R.layout.mego_watermark_splash_first);
        mark_rl_splash = (RelativeLayout) findViewById(mig.mebase.handler.R.id.mark_rl_splash);
        authorisedPreference = new AuthorisedPreference(this);
        // Runs before the authorizer is created, so the appid, secretkey and devid entries are
        // written before any authorization call starts.
        setconfig();
        // Host mode is switched on before hostUrl is called, and the result of that call is what
        // gets stored under "dynamic_link".
        AuthController.setHostMode(true);
        authorisedPreference.setString("dynamic_link", AuthController.hostUrl("https://hostmanager.example/host_manager/HostName/GetHostName"));

        if (isNetworkAvailable(this)) {
            megoAuthorizer = new MegoAuthorizer(this);
            // Registering before initializeLocal attaches this activity's IAuthorized callbacks
            // before initialization begins.
            megoAuthorizer.register(this);
            megoAuthorizer.initializeLocal();
        } else {
            // When offline but already configured, the app is launched directly.
            if (!isMebaseConfigured) {
                Intent intent = new Intent(ChocoSplash.this, NoInternet.class);
                startActivity(intent);
                finish();
            } else {
                launchApp();
            }
        }
    }


    /**
     * Calling finish after starting SplashActivity removes the splash from the back stack, so
     * pressing back does not return here.
     */
    private void launchApp() {
        Intent intent = new Intent(ChocoSplash.this, SplashActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The layout lookup may have produced null. Clearing the children and dropping the
        // reference lets the views go once the activity is destroyed.
        if (mark_rl_splash != null) {
            mark_rl_splash.removeAllViews();
        }
        mark_rl_splash = null;
    }

    @Override
    public void onSucessAuthorization(String arg0, String arg1, String arg2) {
        System.out.println("ChocoSplash.onSucessAuthorization " + arg0 + " " + arg1);
        DT_GOOGLE_ID = getResources().getString(com.syrofen.megopublish.R.string.googleplusid);
        // Unregistering before launchApp stops further authorization callbacks from reaching an
        // activity that is finishing.
        megoAuthorizer.unRegister(this);
        launchApp();
    }

    @Override
    public void onFailureAuthorization(String arg0) {
        System.out.println("ChocoSplash.onFailureAuthorization " + arg0);

        // Failure is split by connectivity: offline opens NoInternet, while an online failure
        // closes the splash and shows a short toast.
        if (!Utility.isOnline(this)) {
            Intent intent = new Intent(ChocoSplash.this, NoInternet.class);
            startActivity(intent);
            finish();
        } else {
            finish();
            Toast.makeText(this, "Unable to Authenticate", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A demo app id of "na" means no demo credentials are saved, so the values bundled in
     * resources are used. Otherwise the saved demo values are used. Both branches write the same
     * three keys, so later readers find them either way.
     */
    private void setconfig() {
        if (meSharedPrefMegoBase.getDemoAppid().equalsIgnoreCase("na")) {
            String app_id = getResources().getString(com.dranemex.admobad.R.string.appId);
            String appSecret = getResources().getString(com.dranemex.admobad.R.string.appSecret);
            String devId = getResources().getString(com.dranemex.admobad.R.string.devId);

            authorisedPreference.setString("appid", app_id);
            authorisedPreference.setString("secretkey", appSecret);
            authorisedPreference.setString("devid", devId);
        } else {
            String appid = meSharedPrefMegoBase.getDemoAppid();
            String seckey = meSharedPrefMegoBase.getDemoSecreateKey();
            String dev = meSharedPrefMegoBase.getDemoDemoDevid();

            authorisedPreference.setString("appid", appid);
            authorisedPreference.setString("secretkey", seckey);
            authorisedPreference.setString("devid", dev);
        }


    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
