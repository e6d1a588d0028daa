/*
 * Shows the no-internet layout under an action bar titled with a blank. The action bar background
 * uses the stored theme color, and on API 21 and above the status bar is set to a darker shade of
 * that color. The home button and the back key both close the screen.
 */
package com.talriza;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;

public class NoInternet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, and depends on the activity theme providing a support action
        // bar, since getSupportActionBar is used without a null check.
        setActionBar(this, " ");
        setContentView(R.layout.no_internet);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void setActionBar(AppCompatActivity activity, String set) {
        setStatusBarColor(activity);
        ActionBar ab = activity.getSupportActionBar();

        ab.setDisplayHomeAsUpEnabled(false);
        ab.setTitle(set);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(activity);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
    }

    private void setStatusBarColor(Activity context) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar color keeps the theme color's alpha and scales each channel by 0.8;
            // for example, a red value of 200 becomes 160.
            int color = darkenColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()), 0.8f);
            window.setStatusBarColor(color);
        }
    }

    private int darkenColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Math.max holds each scaled channel at 0 or above before Color.argb packs the channels
        // back into an int.
        return Color.argb(a, Math.max((int) (r * factor), 0), Math.max((int) (g * factor), 0), Math.max((int) (b * factor), 0));
    }


}
