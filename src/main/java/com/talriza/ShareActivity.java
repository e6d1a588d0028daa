/*
 * Handles an incoming link by splitting its data URI on "ref=". When that gives exactly two parts,
 * the second part is passed to MegoPublishSDK.callProductDetail with the source "Share". The
 * activity finishes in every case.
 */
package com.talriza;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syrofen.megopublish.MegoPublishSDK;

public class ShareActivity extends AppCompatActivity {
    private Uri uri;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getData() != null) {
            uri = getIntent().getData();
            String[] arr = uri.toString().split("ref=");
            // A URI without "ref=", with more than one occurrence, or ending in "ref=" does not
            // split into exactly two parts and is ignored; for example, "x?ref=42" splits into
            // "x?" and "42".
            if (arr.length == 2) {
                System.out.println("ShareActivity.onCreate uri " + uri+" "+arr[0]+" "+arr[1] );
                try {
                    System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh" + uri);

                    MegoPublishSDK.callProductDetail(
                            ShareActivity.this, arr[1], "Share");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whether or not a product was opened, so this activity never stays on screen.
        finish();
    }

}
