/*
 * Wraps the app's default SharedPreferences with one editor created at construction. Each setter
 * puts a single key and commits it synchronously, and each getter reads through getPreferences
 * with a fixed default. The registration service sets the first-run flag and records whether
 * device registration succeeded, while the consume-token flag is set true by that service and
 * false on token refresh.
 */
package com.syrofen.megopush.slave.sdkpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Push SDK state kept in the default shared preferences.
 * */

public class SharedPreference {

    private SharedPreferences preferences;
    private final String LAST_LATITUDE = "lati";
    private final String LAST_LONGITUDE = "longi";
    private final String CUSTOM_SOUND = "sound";
    private final String CUSTOM_SOUND_FILE = "file";
    private final String _id = "_id";
    private final String _id_trial = "_id_trial";
    private final String _id_location = "_id_location";
    private final String _id_automation = "_id_automation";
    private final String _id_event = "_id_event";
    private final String _id_custom = "_id_custom";
    private final String LOCATION_DISTANCE = "loc_distance";
    private final String IS_FIRST_TIME = "_is_first_time";
    private final String IS_TOKEN_NULL = "_is_token_null";
    private final String IS_CONSUME = "_is_consume";
    /**
     * One editor is created in the constructor and shared by every setter, and each setter commits
     * right after its own put.
     */
    private SharedPreferences.Editor editor;
    
    public SharedPreference(Context context) {
        // The preferences must be assigned before edit() is called, because the editor is taken
        // from getPreferences().
        setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        editor = getPreferences().edit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }


    public void setLastLongitude(String longi) {
        editor.putString(LAST_LONGITUDE, longi);
        editor.commit();
    }

    public void setLastLatitude(String lati) {
        editor.putString(LAST_LATITUDE, lati);
        editor.commit();
    }
    
    public void setCustom_id(int value){
    	 editor.putInt(_id_custom, value);
         editor.commit();
    }
    
    /**
     * Returns 0 when no custom id has been stored.
     */
    public int getCustom_id() {
        return getPreferences().getInt(_id_custom, 0);
    }
   
    /**
     * Only ever stores true, so once set the first-run flag stays set.
     */
    public void setFirstTime(){
    	System.out.println("152 SharedPreference.getFirstTime  is call setFirstTime ");
    	    editor.putBoolean(IS_FIRST_TIME, true);
            editor.commit();
        
    }
    
    /**
     * Returns false until setFirstTime has run at least once.
     */
    public boolean getFirstTime() {
    	System.out.println("152 SharedPreference.getFirstTime  is call getFirstTime ");
        return getPreferences().getBoolean(IS_FIRST_TIME, false);
    }
    
    /**
     * Set true from a successful registration response (service type 10) and false from any error
     * callback.
     */
    public void setTokenSuccess(boolean isTokenNull){
    	System.out.println("152 SharedPreference.getFirstTime  is call setTokenSuccess "+isTokenNull);
    	    editor.putBoolean(IS_TOKEN_NULL, isTokenNull);
            editor.commit();
    }
    
    public boolean getTokenSuccess() {
    	System.out.println("152 SharedPreference.getFirstTime  is call getTokenSuccess "+getPreferences().getBoolean(IS_TOKEN_NULL, false));
        return getPreferences().getBoolean(IS_TOKEN_NULL, false);
    }

    public void setConsumeToken(boolean isConsume){
    	System.out.println("152 SharedPreference.getFirstTime  is call setFirstTime "+isConsume);
    	    editor.putBoolean(IS_CONSUME, isConsume);
            editor.commit();
        
    }
    
    /**
     * Unlike the other flags, this defaults to true, so the token counts as consumed before
     * setConsumeToken is first called.
     */
    public boolean getConsumeToken() {
    	System.out.println("152 SharedPreference.getFirstTime  is call getFirstTime ");
        return getPreferences().getBoolean(IS_CONSUME, true);
    }
    
}
