/*
 * Reads and writes string and boolean settings in one private SharedPreferences file,
 * "appprefrence", which it opens again from the held Context on each call. It also copies a
 * ConfigDetail into that file under fixed keys. Writes use apply(), so the in-memory value changes
 * at once while the disk write happens later.
 */
package com.syrofen.megopublish.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.rest.outgoing.ConfigDetail;

public class AppPreference {
	
	private Context mContext;

	public AppPreference(Context context){
		
		mContext = context;
	}
	
	public void setString(String key, String value){
		
		 SharedPreferences shfr = mContext.getSharedPreferences("appprefrence", Context.MODE_PRIVATE);
		 SharedPreferences.Editor edtr = shfr.edit();

		edtr.putString(key, value);
		edtr.apply();
	}
	
	public void setBoolean(String key, boolean value){
		
		SharedPreferences shfr = mContext.getSharedPreferences("appprefrence", Context.MODE_PRIVATE);
		SharedPreferences.Editor edtr = shfr.edit();

		edtr.putBoolean(key, value);
		edtr.apply();
	}
	
	public String getString(String key){
		
		SharedPreferences pref = mContext.getSharedPreferences("appprefrence", Context.MODE_PRIVATE);
		// A key that was never set yields the empty string, not null.
		String mgotp = pref.getString(key, "");

		return mgotp;
	}
	
	public Boolean getBoolean(String key){
		
		SharedPreferences pref = mContext.getSharedPreferences("appprefrence", Context.MODE_PRIVATE);
		// Unset keys read as false, and the result is boxed into a Boolean.
		Boolean b = pref.getBoolean(key, false);

		return b;
	}
	
	public void updateConfiguration(ConfigDetail detail){
		
		setString("appthemetype", detail.themeType);
		setString("appanimation", detail.animation);
		setString("appcolor", detail.colorcode);
		setString("appisrating", detail.israting);
		setString("appisupload", detail.isupload);
		setString("appviewable", detail.isview);
		setString("apptheme", detail.theme);
	}
	
}
