/*
 * Collects device, app and locale details into an authorization request: app credentials, a push
 * device id, connection type, a cached MAC id, SIM country, screen size, app version and package
 * name. Field initializers fill the values that need no context, and then the constructor reads
 * string resources, AuthorisedPreference and system services. It also writes the MAC id and an app
 * version string back into the preferences. With a null context, only the initializer values are
 * set.
 */
package com.syrofen.rest.outgoing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class AuthorizationRequest {


	public String timezone;
	public String timezonegmt = AuthUtility.getCurrentTimezoneOffset();
	public String os = "Android";
	public String deviceid = "NA";

	public String appid;
	public String secretkey;
	public String connectiontype;

	public String macid;

	public String osversion = String.valueOf(Build.VERSION.RELEASE);
	public String appversion;
	public String countrycode;
	public String language = Locale.getDefault().getLanguage();
	public String width;
	public String height;
	public String store = "1";
	public String devid;

	public String apppackage;
	public String deviceModel;
	/**
	 * A weak reference, so this request does not keep the context alive.
	 */
	public WeakReference<Context> reference;
	
	public AuthorizationRequest(Context context) {
		if(context!=null)
		{
			AuthorisedPreference awareMePreference = new AuthorisedPreference(context);
			reference = new WeakReference<Context>(context);
			timezone = TimeZone.getDefault().getID();

			// The flag chooses whether the app id, secret and dev id come from string resources or
			// from values held in preferences.
			if (MegoAuthorizer.pickFromString) {
				appid = context.getResources().getString(R.string.appId);
				secretkey = context.getResources().getString(R.string.appSecret);
				devid = context.getResources().getString(R.string.devId);
			} else {
				appid = awareMePreference.getString("appid");
				secretkey = awareMePreference.getString("secretkey");
				devid = awareMePreference.getString("devid");
			}

			// Only a stored push id longer than five characters replaces the "NA" default; a
			// three-character value keeps "NA".
			if(awareMePreference.getString("pushdeviceid").length() > 5)
				deviceid = awareMePreference.getString("pushdeviceid");

			store = "1";
			connectiontype = AuthUtility.getConnectionType(context);

			macid = awareMePreference.getString("mac_id");
			// An empty cached MAC id is computed once and saved, so later requests reuse it.
			if (macid.equals("")) {
				macid = AuthUtility.getMacAddrMobileData(context);
				awareMePreference.setString("mac_id", macid);
			}

			countrycode = this.getCountryCode(context);
			// A missing SIM country falls back to "IN"; any other value is upper-cased, so "in"
			// becomes "IN".
			if (countrycode == null || countrycode.equalsIgnoreCase(""))
				countrycode = "IN";
			else
				countrycode = countrycode.toUpperCase();

			DisplayMetrics metrics = new DisplayMetrics();

			// Only an Activity gives a window whose display can be measured; any other context
			// sends 480 by 800.
			if (context instanceof Activity) {
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				width = String.valueOf(metrics.widthPixels);
				height = String.valueOf(metrics.heightPixels);
			} else {
				width = "480";
				height = "800";
			}

			deviceModel = android.os.Build.MODEL;
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);

				appversion = pInfo.versionName;
				// Stores the version code and name joined by "#", so 12 and "1.4" give "12#1.4";
				// if the package lookup fails, appversion stays null.
				awareMePreference.setString("user_appversion",
						String.valueOf(pInfo.versionCode) + "#" + appversion);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (context != null) {
				apppackage = context.getPackageName();
			}
		}
	}

	private String getCountryCode(final Context context) {
		TelephonyManager teleMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return teleMgr.getSimCountryIso();
	}
}
