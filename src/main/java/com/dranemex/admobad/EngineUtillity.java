/*
 * Singleton that parses "ads_config" once, when first created, and answers whether an ad type is
 * switched on by its status flag. fetchConfig always answers from that snapshot, even after the
 * stored JSON changes.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

import rest.AdStatusBean;
import rest.incoming.EngineConfigResponse;

public class EngineUtillity {
    private static EngineUtillity engineUtillity;
    private Context context;
    private Gson gson;
    private AuthorisedPreference preference;
    private EnginePref enginePref;
    private EngineConfigResponse engineConfigResponse;

    private EngineUtillity(Context context) {
        this.context = context;
        gson = new Gson();
        preference = new AuthorisedPreference(context);
        enginePref = new EnginePref(context);
        try {
           // If the JSON is missing or cannot be parsed, the field ends up null and fetchConfig
           // returns false for every tag.
           engineConfigResponse = gson.fromJson(preference.getString("ads_config"),EngineConfigResponse.class);
            System.out.println("EngineUtillity.EngineUtillity "+engineConfigResponse.toString());
        } catch (Exception e) {
            System.out.println("EngineUtillity.EngineUtillity "+e);
        }


    }

    public static EngineUtillity getInstance(Context context) {
        if (engineUtillity == null) {
            engineUtillity = new EngineUtillity(context);
            return engineUtillity;
        }
        return engineUtillity;
    }


    /**
     * Uses the first entry whose addtype matches, ignoring case; no match or no setup gives false.
     */
    public boolean fetchConfig(String adTag) {
        System.out.println("EngineHandler EngineUtillity.fetchConfig "+adTag);
        if (engineConfigResponse != null) {
            ArrayList<AdStatusBean> adStatusBeen = engineConfigResponse.configuration;
            if (adStatusBeen != null){
                for (int i = 0; i < adStatusBeen.size(); i++) {
                    if (adStatusBeen.get(i).addtype.equalsIgnoreCase(adTag)) {
                        return shouldShowAd(adStatusBeen.get(i));
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when the entry's status flag is true.
     */
    public boolean shouldShowAd(AdStatusBean adTypeBean) {
        boolean b = false;
        System.out.println("EngineUtillity.shouldShowAd "+adTypeBean.status+" ");
        if (adTypeBean!=null && adTypeBean.status) {
            System.out.println("EngineHandler .shouldShowAd true");
            b = true;
        } else {
            System.out.println("EngineHandler .shouldShowAd false");
            b = false;
        }
        return b;
    }
}
