package com.syrofen.megopush;

import android.content.Context;
import android.content.Intent;

import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.updatemanagerfcm.UpdateManager;
import com.syrofen.megopush.slave.updatemanagerfcm.UpdateRegistrationServiceFCM;

/**
 * Entry point of the push SDK: registers this device's FCM token with the push server when it is
 * due, and hands received push messages on.
 */
public class MegoPushController {

	private Context context;

	public MegoPushController(Context context) {
		this.context = context;
	}

	/**
	 * Marks the app live, so that prompt pushes open at once, and starts the registration service
	 * on the first start, after a token refresh (token not consumed) or after a failed
	 * registration.
	 */
	public void initializeSDKMevoFCM() {
		if (context == null)
			throw new MegoPushException();
		AppPrefrences.getAppPrefrences().setLive(context, true);
		SharedPreference preference = new SharedPreference(context);
		if (!preference.getFirstTime() || !preference.getConsumeToken() || !preference.getTokenSuccess())
			context.startService(new Intent(context, UpdateRegistrationServiceFCM.class));
	}

	public UpdateManager getUpdateManager() {
		return new UpdateManager(context);
	}

}
