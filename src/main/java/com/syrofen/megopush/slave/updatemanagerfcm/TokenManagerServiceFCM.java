/*
 * On each FCM token refresh, clears the consume-token flag so the new token counts as not yet
 * consumed; the registration service sets it back to true when it runs.
 */
package com.syrofen.megopush.slave.updatemanagerfcm;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

public class TokenManagerServiceFCM extends FirebaseInstanceIdService {
	

	@Override
	public void onTokenRefresh() {
         System.out.println("UpdateRegistrationServiceFCM.onHandleIntent check test three ");
		
		SharedPreference pref=new SharedPreference(this);
		pref.setConsumeToken(false);
		
	}
}
