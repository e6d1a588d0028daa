/*
 * Wraps two SharedPreferences files behind one process-wide instance. It offers getters and
 * setters for the cached configuration, its version key, the home page response and the
 * compulsory-hit flag. Every writer goes through setString, which commits and returns whether the
 * write succeeded. Getters read straight from the file with a fixed default, and most defaults are
 * "na".
 */
package com.syrofen.megobase.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("NewApi")
public class MeSharedPrefMegoBase {
	private static MeSharedPrefMegoBase meRegSharedPref=null;
	
	private SharedPreferences share;
	private SharedPreferences eventSharedPreferences;


	/**
	 * Public, so callers such as HomePageIntializer can build their own instance. All instances
	 * open the same "MegoBasePreference" file, so a value written through one can be read through
	 * another.
	 */
	public MeSharedPrefMegoBase(Context cnt) {
		   share = cnt.getSharedPreferences("MegoBasePreference", 0);
		  eventSharedPreferences = cnt.getSharedPreferences("MeBaseEventPref", 0);

	}
	

	/**
	 * The first Context passed is the one kept; later calls ignore their argument.
	 */
	public static MeSharedPrefMegoBase getInstance(Context cnt) {
			 if(meRegSharedPref ==null) {
				 meRegSharedPref =  new MeSharedPrefMegoBase(cnt);
			}
			return meRegSharedPref;
	}
	
	private boolean setString(String key , String value) {
        SharedPreferences.Editor ed = share.edit();
        ed.putString(key, value);
        // commit writes synchronously and reports success, so the value is readable as soon as
        // this returns.
        boolean status = ed.commit();
        return status;
    }

    private String getString(String key , String defValue) {
        return share.getString(key, defValue);
    }

    public  boolean isMebaseConfigured()
	{
		// True only for a stored value that is non-null, not "na" in any case and not blank after
		// trimming.
		return !(getUserObject1() == null || getUserObject1().equalsIgnoreCase("na") || getUserObject1().trim().equalsIgnoreCase(""));
	}


	public boolean setUserObject1(String userObject) { return setString("mebase_configuration", userObject); }
	public String getUserObject1() {
		return  share.getString("mebase_configuration","na");
	}
	public String getlatitude() {
		return  share.getString("mebase_configuration_latitude","na");
	}

	public String getlongitude() {
		return  share.getString("mebase_configuration_longitude","na");
	}
	public String getConfigType() {
		return  share.getString("mebase_configuration_type", "NA");
	}

	public String getConfigstoreType() {
		return  share.getString("mebase_configuration_store_type", "NA");
	}

	public boolean setObject_versionkey(String userObject1) { return setString("mebase_configuration_version_key", userObject1); }
	public String getObject_versionkey() {
		return  share.getString("mebase_configuration_version_key","na");
	}

	public boolean setHomePageRequest(String homerequest) { return setString("mebase_configuration_defaultpage_request", homerequest); }
	public String getHomePageRequest() {
		return  share.getString("mebase_configuration_defaultpage_request","na");

	}

	public String getDemoAppid() {
		return  share.getString("mebase_appid_demot","na");
	}

	public String getDemoSecreateKey() {
		return  share.getString("mebase_secerayekey_demo","na");
	}

	public String getDemoDemoDevid() {
		return  share.getString("mebase_devid_demo","na");
	}

	public boolean setCompulsurtHit(String id) { return setString("mebase_comp_hit", id); }
	public String getCompulsurtHit() {
		// Defaults to "true", so until this flag is set to another value, FetchConfiguration
		// always sends a request.
		return  share.getString("mebase_comp_hit","true");
	}

}
