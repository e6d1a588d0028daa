/*
 * Splash screen that shows no layout of its own and makes sure the app is authorized before
 * opening the dashboard. If MainApplication holds no token key, MegoAuthorizer registers the app
 * and the flow waits for its callback. Success, or a key that already exists, opens AppRootDetail
 * and closes this screen. A failed authorization shows the error in a toast and closes this
 * screen. Through the Response callbacks, code 2 parses configuration JSON into ConfigDetail,
 * stores it in AppPreference and opens the dashboard, and any reported error closes the screen.
 */
package com.syrofen.megopublish.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.rest.outgoing.ConfigDetail;
import com.syrofen.rest.outgoing.GetLocalResponse;

/**
 * Splash activity. Checks the authorization and then moves on to the dashboard.
 */
public class MainActivity extends Activity implements Response {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       checkAuthenticationandConfig();
	}

	@Override
	public void onResponseObtained(Object object, int code, boolean isCache) {
		AppPreference appPreference = new AppPreference(MainActivity.this);
		Gson mapper = new Gson();
		switch (code) {

		case 2:
			try {
				ConfigDetail configDetail = mapper.fromJson(object.toString(),
						ConfigDetail.class);
				appPreference.updateConfiguration(configDetail);
				launchMainActivity();
			} catch (Exception e) {
				// Any failure to parse or store the configuration closes the splash without
				// opening the dashboard.
				finish();
			}
			break;
		case 10:
			try {
			GetLocalResponse response = mapper.fromJson(
					object.toString(), GetLocalResponse.class);
			} catch (Exception e) {
			}
			break;
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		// Every error, whatever its response type, ends the splash with no screen launched from
		// here.
		finish();
	}

	/**
	 * Check the authentication key generation
	 */
	private void checkAuthenticationandConfig() {
		AppPreference appPreference = new AppPreference(MainActivity.this);
		String token_key=MainApplication.getTokenKey();
		// A null or empty key means the app is not yet authorized, and only then does the
		// authorizer run; the rest of the flow then waits on its callback.
		if (token_key == null || token_key.equalsIgnoreCase("")
				|| token_key.length() < 1) {
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(MainActivity.this);
			megoAuthorizer.register(new IAuthorized() {

				@Override
				public void onSucessAuthorization(String meward, String tokenkey, String extra) {
					// The values the callback passes in are not used here; success takes the same
					// path as an already stored key.
					checkAppConfig();
				}

				@Override
				public void onFailureAuthorization(String error_message) {
					Toast.makeText(MainActivity.this, error_message, Toast.LENGTH_SHORT).show();
					MainActivity.this.finish();
				}
			});
		} else {
			checkAppConfig();
		}
	}

	private void checkAppConfig() {
			// Goes straight to the dashboard; no configuration request is made on this path.
			launchMainActivity();
	}

	/**
	 * Move to the dashboard
	 */
	private void launchMainActivity() {
		Intent launchMain = new Intent(MainActivity.this, AppRootDetail.class);
		launchMain.putExtra("isfromstuff", false);
		startActivity(launchMain);
		// Finishing here means Back from the dashboard does not return to the splash.
		finish();
	}
}
