/*
 * Sends one select-content event to Firebase Analytics, with the key, value and item type as item
 * id, item name and content type. It then applies collection and session settings, the user id and
 * a user property on the same instance, which is static and built from the first activity passed
 * in.
 */
package com.syrofen.megopublish.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syrofen.megoauth.AuthorisedPreference;

public class ChocoAnalytics {

	private static FirebaseAnalytics firebaseAnalytics;

	public static void LogEvent(Activity activity, String itemtype, String key, String value) {

		System.out.println("ChocoAnalytics.LogEvent check value " + itemtype + "\t\t" + key + "\t\t" + value);
		// Only the first call's activity is used to get the instance, and every later call reuses
		// it.
		if (firebaseAnalytics == null) {
			firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
		}
		
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, value);
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemtype);
		
		if (firebaseAnalytics != null) {
			
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,  bundle);
			firebaseAnalytics.setAnalyticsCollectionEnabled(true);
			// Both durations are in milliseconds: a 20 second minimum session and a 0.5 second
			// timeout, set again on every call.
			firebaseAnalytics.setMinimumSessionDuration(20000);
			firebaseAnalytics.setSessionTimeoutDuration(500);
			// The user id is this install's meward id; the key becomes a user property name.
			firebaseAnalytics.setUserId(new AuthorisedPreference(activity).getMewardId());
			firebaseAnalytics.setUserProperty(key, value);

		}

	}

}
