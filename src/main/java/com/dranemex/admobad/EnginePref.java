/*
 * Keeps engine state in the private SharedPreferences file "MeEngineReg": the engine version,
 * which EngineHandler sets to the full setup JSON, and the interstitial start day.
 * getEngineVersion returns "NA" when no version has been written.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

public final class EnginePref {
    private WeakReference<Context> context;
    private final SharedPreferences share;
    private static AuthorisedPreference authorisedPreference;

    EnginePref(final Context cnt) {
        context = new WeakReference<Context>(cnt);
        share = cnt.getSharedPreferences("MeEngineReg", Context.MODE_PRIVATE);
        authorisedPreference = new AuthorisedPreference(cnt);
    }

    private void setStringSecure(final String key, final String str) {
        final SharedPreferences.Editor ed = share.edit();
        ed.putString(key, str);
        // apply writes to disk in the background, but a following getString already sees the new
        // value.
        ed.apply();
    }

    private String getStringSecure(final String key, final String def) {
        return getString(key, def);
    }

    public String getEngineVersion() {
        return getStringSecure("engine_version", "NA");
    }

    public void setEngineVersion(String config) {
        setStringSecure("engine_version", config);
    }

    public void setstartday(String startday) {
        setStringSecure("engine_startday", startday);
    }

    private String getString(final String key, String def) {
        return share.getString(key, def);
    }

}
