package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Body of the version update request (type 6): the fields of UpdateAuthorizationRequest, filled
 * from AuthorisedPreference and the installed version name.
 */
public class VersionUpdateRequest extends UpdateAuthorizationRequest {

	public VersionUpdateRequest(Context context, String appversion) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		os = "Android";
		mac_id = preference.getString("mac_id");
		user_appversion = appversion;
		mewardid = preference.getMewardId();
		device_id = preference.getString("pushdeviceid");
		tokenkey = preference.getTokenKey();
	}
}
