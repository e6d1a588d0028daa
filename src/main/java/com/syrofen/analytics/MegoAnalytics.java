/*
 * Configures analytics from a server JSON response and drives startup. parseResponse writes flags
 * into WatermarkPref, and initAnalytics reads them, creates the shared EventListener through
 * NetHandler and picks the destinations. The listener is static, so builders elsewhere reach it
 * through getEventListener(). A user change reported by AuthMewardUpdater registers the new token
 * with the listener.
 */
package com.syrofen.analytics;

import android.content.Context;

import com.syrofen.analytics.sdk.net.NetHandler;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IUpdateChange;
import com.syrofen.watermark.WatermarkPref;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class MegoAnalytics {

	/**
	 * Held weakly so the singleton does not keep the context alive; ctx.get() is read again on
	 * each use.
	 */
	private WeakReference<Context> ctx;
	/**
	 * Null until initAnalytics or reisterSegmentUser runs while analytics is enabled. Builders
	 * created before then keep null and send nothing.
	 */
	private static EventListener analyticsListener;
	private WatermarkPref watermarkPref;
	private static MegoAnalytics megoAnalytics;

	/**
	 * Creates one instance lazily; the context passed on later calls is ignored.
	 */
	public static MegoAnalytics getInstance(Context context) {
		if (megoAnalytics == null) {
			megoAnalytics = new MegoAnalytics(context);
		}
		return megoAnalytics;
	}

	/**
	 * Registers the user-change callback during construction, so the singleton registers it once.
	 */
	private MegoAnalytics(Context context) {
		ctx = new WeakReference<Context>(context);
		if (watermarkPref == null) {
			watermarkPref = WatermarkPref.getInstance(ctx.get());
		}
		
		authWork(ctx.get());
	}


	public static EventListener getEventListener() {
		return analyticsListener;
	}
	

	private void authWork(final Context ctx) {
		AuthMewardUpdater.getInstance().register(new IUpdateChange() {
			@Override
			public void onUserChange(final String mewardId, final String tokenKey) {
				System.out.println("<<<Checking MegoAnalytics.onUserChange");
				reisterSegmentUser(tokenKey);
			}
		});
	}

	/**
	 * Reads the four keys in order. A missing or mistyped key throws JSONException, which is
	 * printed, and the values stored before that key stay set.
	 */
	public void parseResponse(final JSONObject object) {
		try {
			if (watermarkPref == null) {
				watermarkPref = WatermarkPref.getInstance(ctx.get());
			}
			watermarkPref.setAnalyticsStatus(object.getBoolean("enable"));
			watermarkPref.setAnalyticsDestination(object.getInt("destinaltion"));
			watermarkPref.setPageStatus(object.getBoolean("pagesenable"));
			watermarkPref.setSessionStatus(object.getBoolean("sessionrecoeding"));
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when analytics is disabled. Destination 0 turns on only the Mig status, 1 only
	 * the Segment status plus segment setup, and 2 both. Any other value turns on neither but
	 * still sends the launch event.
	 */
	public void initAnalytics(final String fromwhere) {

		System.out.println("======GP==initAnalytics=" + fromwhere);
		if (watermarkPref.isAnalyticsEnabled()) {
			if (analyticsListener == null) {
				analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
			}
			if (watermarkPref.getAnalyticsDestination() == 0) {

				watermarkPref.setMigAnalyticsStatus(true);
			} else if (watermarkPref.getAnalyticsDestination() == 1) {
				watermarkPref.setSegmentAnalyticsStatus(true);
				initSegmentAnalytics();
				
			} else if (watermarkPref.getAnalyticsDestination() == 2) {
				watermarkPref.setMigAnalyticsStatus(true);
				watermarkPref.setSegmentAnalyticsStatus(true);
				initSegmentAnalytics();
			}
			
			sendAppLaucnData();
		}
	}

	
	private void sendAppLaucnData() {
		if (analyticsListener != null) {
			analyticsListener.appLaunched();
		}
	}
	
	/**
	 * Relies on analyticsListener already being set, which initAnalytics does before calling here.
	 */
	private void initSegmentAnalytics() {
		if (!watermarkPref.isSegmentUserRegistered()) {
			final AuthorisedPreference preference = new AuthorisedPreference(ctx.get());
			String token = preference.getTokenKey();
			reisterSegmentUser(token);
		}
		analyticsListener.initSegments(watermarkPref.isPageEnabled(), watermarkPref.isSessionEnabled());
	}
	
	private void reisterSegmentUser(final String token) {
		if (watermarkPref.isAnalyticsEnabled()) {
			if (analyticsListener == null) {
				analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
			}
			analyticsListener.registerUser(token);
		}
	}
}
