/*
 * Hosts a product-category page for the id passed in the "id" extra, titled from the "title" extra
 * or left blank when that title is not valid. MegoPublishSDK.getProductWithFab hands back the page
 * fragment and an optional floating button view through a callback. The fragment is told whether
 * the launch came from the web and placed in frame_container. The button goes into fab_container
 * unless MainApplication.getFabCategory() is true. A child result that reports an address set
 * closes this screen and passes the flag back.
 */
package com.syrofen.megopublish.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

public class AppRootDetail extends Theme{
    private LinearLayout frame_container, fab_container;
    public String id_2;
    private String title;
    private AppPreference appPreference_new;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "id" key simply yields null.
        id_2 = getIntent().getExtras().getString("id");
        title = getIntent().getExtras().getString("title");
        appPreference_new = new AppPreference(this);
        setMyContentView(R.layout.app_activity_main_categoryadvance, Utility.isValid(title)?title:"");
        frame_container = (LinearLayout) findViewById(R.id.frame_container);
        fab_container = (LinearLayout) findViewById(R.id.fab_container);

        MegoPublishSDK.getProductWithFab(this, id_2, new MegoPublishSDK.ICategoryPageFab(){

            @Override
            public void onDone(Fragment fragment, View view) {
                ((PackFragmentAdvance) fragment).isFromWeb(getIntent().getBooleanExtra("from_web", false));
                add(fragment);
                if(view != null && !MainApplication.getFabCategory()) {
                    fab_container.addView(view);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null)
        {
            boolean ifaddressset = data.getExtras().getBoolean("ifaddressset");
            // Only a true flag closes the screen; false or an absent key, which getBoolean reads
            // as false, keeps it open.
            if(ifaddressset) {
                onFinish(true);
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Sets RESULT_OK with the flag so the caller sees the address outcome, then finishes.
     */
    private void onFinish(boolean ifaddressset)
    {
        Intent intent = new Intent();
        intent.putExtra("ifaddressset",ifaddressset);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    private void add(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ftr = fragmentManager.beginTransaction();
        ftr.add(frame_container.getId(), fragment).commit();
    }


}
