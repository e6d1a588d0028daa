package com.syrofen.megopush.slave.updatemanagerfcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.outgoing.DeviceRequestNew;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.Utility;

/**
 * IntentService For generating the Token and send it to server for registration.
 * */

public class UpdateRegistrationServiceFCM  extends IntentService implements Response {

	private String token;
	private SharedPreference preference;

	public  UpdateRegistrationServiceFCM(String name) {
		super(name);
	}
	/**
	 * Android creates the service through this no-argument constructor.
	 */
	public UpdateRegistrationServiceFCM() {
        super("");
    }


	@Override
	protected void onHandleIntent(Intent intent) {

		System.out.println("UpdateRegistrationServiceFCM.onHandleIntent check test one ");

		preference=new SharedPreference(getApplicationContext());

		try {
			// Both flags are written before the token is fetched, so they stay set even if a later
			// step fails.
			preference.setFirstTime();
			preference.setConsumeToken(true);
			System.out.println("UpdateRegistrationServiceFCM.onHandleIntent check test one 2");
			AuthorisedPreference authorisedPreference =new AuthorisedPreference(
					getApplicationContext());
			// The previous push device id is written out before it is overwritten below.
			String msg = "deviceid=" + authorisedPreference.getString("pushdeviceid") + "\n";
			Utility.writeStringAsFile(getApplicationContext(), msg, "deletioniddeletion.txt");
			// getToken returns null while no token exists yet. Nothing is stored or sent then, and
			// the token success flag is left as it was.
			token = FirebaseInstanceId.getInstance().getToken();
			if (token == null)
				return;
			System.out.println("152 senderID is  "+getString(R.string.senderID));

			// Store the new token as the push device id before sending it to the server.
			authorisedPreference.setString("pushdeviceid",token);
                sendingRegistrationToServer(token);
		} catch (Exception e) {
			// Any failure ends here, and the preferences already written are kept.
			System.out.println("152 failed to update senderID  "+e);
		}
	}

	/**
	 * Sending Token to server
	 * 
	 * @param token
	 */
	private void sendingRegistrationToServer(String token) {

		System.out.println("152 token id is here fcm "+token);
		DeviceRequestNew requestNew=new DeviceRequestNew(getApplicationContext(), token);
		// 10 is the service type checked in onResponseObtained.
		RestApiController restApiController=new RestApiController(getApplicationContext(), UpdateRegistrationServiceFCM.this, 10);
		String msg = "tokenkey=" + requestNew.tokenkey + "\n mewards=" + requestNew.mewardid
				+ "\n deviceid =" + token + "\n";
		Utility.writeStringAsFile(getApplicationContext(), msg, "deviceupdate.txt");
		restApiController.authorized_(requestNew);
	}

	// RestApiController call back
	@Override
	public void onResponseObtained(Object response, int serviceType,
			boolean isCached) {
		
		// Only the device registration call (type 10) counts as success.
		if(serviceType==10){
			preference.setTokenSuccess(true);
			System.out.println("152 DEVICE_ID response "+response.toString());
		}
		
		
	}

	@Override
	public void onErrorObtained(String error, int serviceType) {

		// Applies to every service type. It relies on onHandleIntent having set the preference
		// field first.
		preference.setTokenSuccess(false);
		
		
	}
}
