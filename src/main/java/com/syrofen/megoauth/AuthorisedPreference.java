/*
 * Wraps one private SharedPreferences file holding keys, the user token, theme settings and flags,
 * with typed getters and setters. String values go through Encrypter only when isSecured says a
 * key is secured. setTokenKey ties storage to AuthMewardUpdater: a changed token clears the cached
 * earn and redeem data and then notifies the listeners.
 */
package com.syrofen.megoauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.encryption.Encrypter;

import java.lang.ref.WeakReference;

public class AuthorisedPreference {

   private static String PREFRENCENAME = "prefrence";
    private SharedPreferences sharedPreferences;
    private String[] secured = {"mewardkey", "tokenkey", "usercoins", "earndata", "redeemdata", "coin_value","appid","devid","secretkey"};
    private  WeakReference<Context> mContext;

    public AuthorisedPreference(Context context)
    {
        // The application context is kept weakly for Encrypter calls. Mode 0 is MODE_PRIVATE.
        mContext = new WeakReference<Context>(context.getApplicationContext());
        sharedPreferences = context.getSharedPreferences(PREFRENCENAME, 0);
    }

    /**
     * A missing, empty or "NA" value gives 0. Any other non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public int getThemeId() {
        String theme = getString("app_theme_id");
        if (theme.equals("") || theme.equals("NA")) {
            theme = "0";
        }
        return Integer.parseInt(theme);
    }

    public String getThemeColor() {
        String theme = getString("app_theme_color");
        // Any value without "#", including the empty default, becomes "#000000".
        if(!theme.contains("#"))
        {
            theme="#000000";
        }

        return theme;
    }

    public String getVerticalId()
    {
        String verticalId = getString("is_vertical");
        return verticalId;
    }


    public void setMewardId(String meward) {
        setString("mewardkey", meward);
    }

    public void setBaseMewardId(String meward) {
        setString("basemewardkey", meward);
    }

    /**
     * getString never returns null here because its default is "", so this only checks that the
     * stored id is longer than two characters.
     */
    public boolean isMewardExist() {
        return (getMewardId() != null && getMewardId().length() > 2) ? true : false;
    }

    public String getMewardId() {
        return getString("mewardkey");
    }

    public void setInstalledDate(String installedDate) {
        setString("installeddate", installedDate);
    }

    public String getInstalledDate() {
        return getString("installeddate");
    }


    /**
     * Does nothing when the token is unchanged. Otherwise it clears the cached earn and redeem
     * data and stores the token before notifying, so listeners already read the new token and the
     * current meward id.
     */
    public void setTokenKey(String token) {

        if(!getTokenKey().equals(token)){
            setString("earndata", "");
            setString("redeemdata", "");
            setString("tokenkey", token);
            AuthMewardUpdater.getInstance().userChanged(getMewardId(),getTokenKey());
        }

    }

    /**
     * Clears and stores unconditionally, and no listeners are notified.
     */
    public void setBaseTokenKey(String token) {
            setString("earndata", "");
            setString("redeemdata", "");
            setString("basetokenkey", token);
    }


    public String getTokenKey() {
        return getString("tokenkey");
    }


    public boolean isActive(String key) {
        return getBoolean(key);
    }


    /**
     * Returns 0 when no key is set, 1 for a rewards key only, 2 for a shop key only and 3 for
     * both. A key counts when its length is over two, so "abc" as the cp key with an empty shop
     * key gives 1.
     */
    public int getPageType() {
        int pageType = 0;
        if (getString("megorewardscpkey").length() > 2 || getString("megorewardsinappkey").length() > 2) {
            pageType = 1;
            if (getString("megoshopkey").length() > 2) {
                pageType = 3;
            }
        }
        if (pageType == 0) {
            if (getString("megoshopkey").length() > 2) {
                pageType = 2;
            }
        }

        return pageType;

    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, isSecured(key) ? Encrypter.encrypt(mContext.get(), value) : value);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public String getString(String key) {
        String value = isSecured(key) ? Encrypter.decrypt(mContext.get(), sharedPreferences.getString(key, "")) : sharedPreferences.getString(key,"");
        return value;
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key) {
        // A missing key reads as 0.
        return sharedPreferences.getLong(key, 0);
    }

    /*******
     * boolean functions
     *******/

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Returns false for every key, so every string, including those in the secured list, is stored
     * and read as given.
     */
    private boolean isSecured(String key) {
        return false;
    }


}
