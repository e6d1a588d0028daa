/*
 * Keeps one lazily created instance wrapping the application's default SharedPreferences and reads
 * and writes boolean values. The context passed on the first call decides which preferences are
 * used, and later contexts are ignored.
 */
package com.talriza.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;

public final class AppPreference {
	
	private static AppPreference meRegSharedPref = null;
	private final SharedPreferences share;
	private WeakReference<Context> context;

	private AppPreference(Context cnt) {
		this.context = new WeakReference<Context>(cnt);
		share = PreferenceManager
				.getDefaultSharedPreferences(cnt.getApplicationContext());
	}

	public static AppPreference getInstance(Context cnt) {
		if (meRegSharedPref == null)
			meRegSharedPref = new AppPreference(cnt);
		return meRegSharedPref;
	}
	public boolean setBoolean(String key, boolean value) {
		final SharedPreferences.Editor ed = share.edit();
		ed.putBoolean(key, value);
		boolean status = false;
		// commit writes synchronously and returns true only if the value was saved.
		status = ed.commit();
		return status;
	}
	public boolean getBoolean(String key, boolean defValue) {
		// A missing key yields defValue.
		if(share.contains(key)){
			return share.getBoolean(key, defValue);
		}
		return defValue;
	}


}
