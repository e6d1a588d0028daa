/*
 * Wraps the private "MeHelp" SharedPreferences file as a single process-wide instance. It offers
 * typed getters with defaults and setters for the rating prompt counters and stored objects. Each
 * setter opens a fresh editor and commits synchronously, so the value is written before the setter
 * returns.
 */
package com.talriza.rateus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("NewApi")
public class MeHelpSharedPref {
	private static MeHelpSharedPref meRegSharedPref=null;
	private SharedPreferences share;
	private SharedPreferences.Editor editor; 
	private MeHelpSharedPref(Context cnt){
		share = cnt.getSharedPreferences("MeHelp", Context.MODE_PRIVATE);
		editor=share.edit();
	}
	
public static MeHelpSharedPref getInstance(Context cnt){
		if(meRegSharedPref==null){
			// Only the first call's context is used; contexts passed once the instance exists are
			// ignored.
			meRegSharedPref=new MeHelpSharedPref(cnt);
		}
		return meRegSharedPref;
	}

	private boolean setString(String key, String value){
		SharedPreferences.Editor ed = share.edit();
		ed.putString(key, value);
		final boolean status = ed.commit();
		return status;
	}


	private void setInt(String key, int value){
		SharedPreferences.Editor ed = share.edit();
		ed.putInt(key, value);
		ed.commit();
	}
	
	
	
	private String getString(String key, String defValue) {
		return share.getString(key, defValue);
	}

	private int getInt(String key, int defValue) {
		return share.getInt(key, defValue);
	}
	public int getSkip_count(){
		return getInt("skip_count", 0);
	}
	
	
	public int getTotalReg_Count(){
		return getInt("total_reg_count", 0);
	}
	
	
	public void setTotalReg_count(int count){
	 setInt("total_reg_count", count);
	}

	

	public String getEnter_count(){
		// The default "0#0" stands for day 0 with count 0, so callers that split on "#" get two
		// parsable parts before anything is stored.
		return getString("enter_count","0#0");
	}


	public void setEnter_count(String count){
		setString("enter_count", count);
	}
	public void setUserObject(String key, String userObject){
		setString(key, userObject);
	}
	public String getUserObject(String key){
		// Missing keys come back as "NA" rather than null.
		return getString(key, "NA");
	}
	
	public void setCycleCount(String count){
		setString("rete_cycle_count", count);
	}
	public String getCycleCount(){
		return getString("rete_cycle_count", "0#0");
	}
}
