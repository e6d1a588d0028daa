package com.talriza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.homepage.HomePageIntializer;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

/**
 * Second splash, opened by ChocoSplash once the install is authorized: fetches the MeBase config,
 * then the home page, then opens MainActivity and finishes. A failed config fetch has already
 * finished this screen (and opened NoInternet when offline); a reply that is not a config ends
 * here with a message. The home page may fail: MainActivity's home copes without one.
 */
public class SplashActivity extends Activity implements FetchConfiguration.IConfigFetcher, HomePageIntializer.IHomeIntializer {

    private HomePageIntializer homePageIntializer;
    private RelativeLayout mark_rl_splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mego_watermark_splash_first);
        mark_rl_splash = (RelativeLayout) findViewById(mig.mebase.handler.R.id.mark_rl_splash);
        Watermark.getInstance(this).setWatermark(mark_rl_splash, WatermarkUtill.WatermarkType.SPLASH, null);
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, this, this);
    }

    @Override
    public void ondone(boolean stat, String message) {
        if (stat) {
            homePageIntializer = new HomePageIntializer(this);
            homePageIntializer.intializeHomePage(this, "NA");
        } else if ("exception".equals(message)) {
            Toast.makeText(this, "Unable to load the app configuration", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onDone() {
        launchMain();
    }

    @Override
    public void onFailure() {
        launchMain();
    }

    private void launchMain() {
        if (homePageIntializer != null) {
            homePageIntializer.unregister();
        }
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homePageIntializer != null) {
            homePageIntializer.unregister();
        }
        if (mark_rl_splash != null) {
            mark_rl_splash.removeAllViews();
        }
    }
}
