/*
 * Collects the fields of a SetDevice request: the stored token key and mewardid, the push id
 * passed by the caller, a MAC address cached in the auth preferences, and the app's version name.
 * With a null context, only action is set and every other field stays null.
 */
package com.syrofen.megopush.slave.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Request that registers the device's push id with the rest server.
 * */

public class DeviceRequestNew {

	public String action = "SetDevice";
	public String tokenkey;
	public String mewardid;
	public String os;
	public String device_id;
	public String mac_id;
	public String user_appversion;

	public DeviceRequestNew(Context context, String GCMid) {
		if (context != null) {

			AuthorisedPreference preference = new AuthorisedPreference(context);

			tokenkey = preference.getTokenKey();
			mewardid = preference.getMewardId();
			os = "Android";
			device_id = GCMid;

			// MAC address is looked up once and cached in the preferences
			mac_id = preference.getString("mac_id");
			// An empty stored value means no MAC has been cached yet, so the looked-up address is
			// saved and reused by later requests.
			if (mac_id.equals("")) {
				mac_id = AuthUtility.getMacAddrMobileData(context);
				preference.setString("mac_id", mac_id);
			}
			try {
				PackageInfo pInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				// If the package lookup fails, the exception is printed and user_appversion stays
				// null.
				user_appversion =  String.valueOf(pInfo.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
	}
}
