/*
 * Stores two app settings in the private "appprefrence" SharedPreferences file: a
 * desktop-notification string and a live flag. Each call opens the file from the context it is
 * given, so the object itself holds no state.
 */
package com.syrofen.megopush.slave.db;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrences {

   public static AppPrefrences appPrefrences;

    /**
     * The field is never assigned here, so while it is null each call returns a new instance; this
     * works because instances hold no state.
     */
    public static AppPrefrences getAppPrefrences() {
       return appPrefrences==null?new AppPrefrences():appPrefrences;
   }

    public void setDesktopNotification(Context context, String str)
    {
        SharedPreferences sharedpreferences=context.getSharedPreferences("appprefrence", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedpreferences.edit();
        editor.putString("automation_desktop", str);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after sees the new value.
        editor.apply();
    }

    public String getDesktopNotification(Context context){
        SharedPreferences sharedpreferences= context.getSharedPreferences("appprefrence",Context.MODE_PRIVATE);
        // Answers "none" until a value has been set.
        String str=sharedpreferences.getString("automation_desktop", "none");
        return str;
    }

    public void setLive(Context context, boolean live)
    {
        SharedPreferences sharedpreferences=context.getSharedPreferences("appprefrence", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedpreferences.edit();
        editor.putBoolean("app_live", live);
        editor.apply();
    }

    public boolean getLive(Context context)
    {
        SharedPreferences sharedpreferences=context.getSharedPreferences("appprefrence",Context.MODE_PRIVATE);
        // Answers false until setLive has run.
        boolean str=sharedpreferences.getBoolean("app_live", false);
        return str;
    }
}
