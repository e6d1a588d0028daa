/*
 * Routes an incoming link URI to one of three publishing-SDK screens and then closes itself. It
 * reads the launching intent's data and configures the SDK before any screen call. It splits the
 * URI path to find the route type, and passes both the full path and the last segment to the
 * chosen call. Any exception skips the routing step, and the activity finishes on every path.
 */
package com.talriza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.MegoPublishSDK;

/**
 * Handles incoming app links: path type "a" opens a category list, "b" a list
 * and "c" a product detail, then the activity finishes.
 */
public class WeblinkActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            Intent appLinkIntent = getIntent();
            appLinkIntent.getAction();
            Uri appLinkData = appLinkIntent.getData();
            // The last path segment is passed to each SDK call. For example, the path "/b/shoes"
            // gives "shoes".
            String firendlyUrl = appLinkData.getLastPathSegment();
            // The SDK config is built here, before any of the screen calls below can run.
            initMegoPublish();
            // The leading slash yields an empty first element. For example, "/c/item-12" splits
            // into ["", "c", "item-12"], which is why the type is read from index 1.
            String[] s = appLinkData.getPath().toString().split("/");
            System.out.println("WeblinkActivity.onCreate check call main  " + s);
            System.out.println("WeblinkActivity.onCreate check call main  " + appLinkData.getPath());
            System.out.println("WeblinkActivity.onCreate check call main  " + appLinkData.getLastPathSegment());
            System.out.println("WeblinkActivity.onCreate check call main  " + s.length);
            for (int i = 0; i < s.length; i++) {
                System.out.println("WeblinkActivity.onCreate check call length  " + s[i]);
            }
            // The length check guards s[1]. "/" splits into an empty array and "" into [""], so
            // neither one routes anywhere.
            if (s != null && s.length > 1) {
                String type = s[1];
                if (type.equalsIgnoreCase("a")) {
                    System.out.println("WeblinkActivity.onCreate check call a  " + firendlyUrl);
                    MegoPublishSDK.callCategoryListWeb(this, appLinkData.getPath(), firendlyUrl);
                } else if (type.equalsIgnoreCase("b")) {
                    System.out.println("WeblinkActivity.onCreate check call b  " + firendlyUrl);
                    MegoPublishSDK.callList_Web(this, appLinkData.getPath(), firendlyUrl);
                } else if (type.equalsIgnoreCase("c")) {
                    System.out.println("WeblinkActivity.onCreate check call c  " + firendlyUrl);
                    MegoPublishSDK.callProductDetail_Web(this, appLinkData.getPath(), firendlyUrl);
                }

            }
        } catch (Exception e) {
        }
        // finish() runs whether or not a route matched, so this activity never stays on screen.
        finish();
    }

    /**
     * Builds the SDK config with fixed display and store settings and the theme colour from stored
     * preferences. The built object is not kept in this class.
     */
    private void initMegoPublish() {


        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        new MegoPublishConfig.Builder(this, "15")
                .setThemeColor(authorisedPreference.getThemeColor())
                .setAnimationId("2")
                .enableActionBarHome()
                .enableThemeColorInNavigationBar()
                .enableThemeColorInStatusBar()
                .setCurrencySymbol("$")
                .setPriceShow("1")
                .setCurrencyDecimal("2")
                .setStoreId("NA")
                .setStoreType("1")
                .setFavourateEnable(true)
                .build();

    }
}
