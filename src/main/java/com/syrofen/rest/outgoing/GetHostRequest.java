/*
 * Gathers the app id, secret key, dev id, a cached MAC id and the app version name into a request
 * object. It saves the MAC id and a "versionCode#versionName" string back into
 * AuthorisedPreference. With a null context, every field stays null.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class GetHostRequest {


	public String os;

	public String appId;
	public String secretKey;

	public String macId;
	public String devId;

	public String user_appversion;

	public GetHostRequest(Context context) {
		if (context != null) {
			AuthorisedPreference awareMePreference = new AuthorisedPreference(
					context);

			// The credentials come from string resources when the MegoAuthorizer flag is set, and
			// from the preference store otherwise.
			if (MegoAuthorizer.pickFromString) {
				appId = context.getResources().getString(R.string.appId);
				secretKey = context.getResources().getString(R.string.appSecret);
				devId = context.getResources().getString(R.string.devId);
			} else {
				appId = awareMePreference.getString("appid");
				secretKey = awareMePreference.getString("secretkey");
				devId = awareMePreference.getString("devid");
			}

			macId = awareMePreference.getString("mac_id");
			os = "Android";
			// An empty stored MAC id is computed and written back, so only the first request pays
			// for the lookup.
			if (macId.equals("")) {
				macId = AuthUtility.getMacAddrMobileData(context);
				awareMePreference.setString("mac_id", macId);
			}

			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);

				System.out.println("GetHostRequest.GetHostRequest+pInfo.versionCode "
						+ pInfo.versionCode + " versionname  "
						+ pInfo.versionName);

				// If the package lookup throws, user_appversion stays null and nothing is written
				// to the preferences.
				user_appversion = String.valueOf(pInfo.versionName);
				awareMePreference.setString("user_appversion",
						String.valueOf(pInfo.versionCode) + "#"
								+ user_appversion);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
