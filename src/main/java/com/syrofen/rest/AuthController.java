package com.syrofen.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetHostRequest;
import com.syrofen.rest.outgoing.VersionUpdateRequest;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * Talks to the authorization hosts: get-host (type 2) at "dynamic_link", authorization (type 1)
 * and the version update (type 6) at the unified host. Each request is a JSON POST through Volley;
 * the answer goes back to the AuthResponse tagged with the constructor's response type.
 */
public class AuthController {

	public static String GET_HOST_TESTSERVER = "https://hostmanager.example/host_manager/HostName/GetHostNameTest";
	public static String AUTH_EXTENSION = "MasterService/syrofen";
	public static String AUTH_URL = "https://unified.example/" + AUTH_EXTENSION;
	/** Set by setHostMode; the version update is reported only in host test mode. */
	public static boolean isHostTestMode;

	/** System property that points the fixed hosts at another server, e.g. "http://127.0.0.1:8080". */
	public static final String SERVER_PROPERTY = "app.server";

	private WeakReference<Context> contxt;
	private AuthResponse response;
	private int responseType;

	public AuthController(Context context, AuthResponse response, int responseType) {
		this.contxt = new WeakReference<Context>(context);
		this.response = response;
		this.responseType = responseType;
	}

	public static void setHostMode(boolean hostMode) {
		isHostTestMode = hostMode;
	}

	/**
	 * Swaps the scheme and host of url for the app.server setting and keeps the rest as written
	 * (the url is not parsed as a URI); the url is unchanged when the setting is not given.
	 */
	public static String hostUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.trim().length() == 0 || url == null) {
			return url;
		}
		return url.replaceFirst("^[^:/?#]+://[^/?#]*", Matcher.quoteReplacement(server.replaceAll("/+$", "")));
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	public void makeGetHostRequest(GetHostRequest request) {
		communicate("dynamic_link", new AuthorisedPreference(contxt.get()).getString("dynamic_link"), request);
	}

	/** The get-host request built here, sent the same way as makeGetHostRequest. */
	public void makeLocalGetHostRequest() {
		makeGetHostRequest(new GetHostRequest(contxt.get()));
	}

	public void makeAuthorizationRequest(AuthorizationRequest request) {
		communicate("unifiedkey", getAuthUrl(), request);
	}

	public void makeVersionUpdateRequest(VersionUpdateRequest request) {
		communicate("unifiedkey", getAuthUrl(), request);
	}

	/** The unified host from get-host when there is one, AUTH_URL otherwise. */
	private String getAuthUrl() {
		AuthorisedPreference preference = new AuthorisedPreference(contxt.get());
		if (preference.getBoolean("unified_status") && preference.getString("unifiedkey").length() > 2) {
			return preference.getString("unifiedkey") + AUTH_EXTENSION;
		}
		return AUTH_URL;
	}

	private void communicate(String zone, String url, Object request) {
		try {
			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(zone, contxt.get());
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(request),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject result) {
							response.onResponseObtained(result, responseType, false);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							AuthLogger.logException(error);
							String strErr;
							if (error.toString().contains("Timeout")) {
								strErr = "{\"msg\": \"TimeoutError\"," + "\"status\": \"0\"}";
							} else if (error.toString().contains("NoConnectionError")) {
								strErr = "{\"msg\": \"NoConnectionError\"," + "\"status\": \"0\"}";
							} else {
								strErr = error.getMessage();
							}
							response.onErrorObtained(strErr, responseType);
						}
					});
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
			jsonObjectRequest.setShouldCache(false);
			queue.add(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			response.onErrorObtained(e.toString(), responseType);
		}
	}

	/** Plain Gson (the request beans carry no @Expose); the Context reference is left out. */
	private JSONObject getJsonObject(Object request) throws Exception {
		Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes f) {
				return f.getDeclaredClass() == WeakReference.class;
			}

			@Override
			public boolean shouldSkipClass(Class<?> clazz) {
				return false;
			}
		}).create();
		return new JSONObject(gson.toJson(request));
	}
}
