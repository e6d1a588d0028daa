/*
 * Sends one Volley JSON request per Communicate call. The request object becomes JSON through Gson
 * and goes to url on the queue from MegoAuthorizer; Volley uses POST because a body is given. The
 * reply or error goes to resp with the caller's responeType, so one listener can tell several
 * requests apart. Replies are never flagged as cached.
 */
package com.syrofen.megobase.rest;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one JSON POST per Communicate call through the shared Volley queue and reports back to
 * resp, tagged with the caller's response type (as HomePageClient does, without its cache read).
 */
class RestClient {

	private MeBaseResponse resp;
	/**
	 * The context is held weakly, so a pending request does not keep it from being collected.
	 */
	private WeakReference<Context> weakReference;

	public RestClient(Context context, MeBaseResponse res) {
		weakReference = new WeakReference<Context>(context);
		resp = res;
	}

	public void Communicate(String url, Object requestvalue, final int responeType) {
		try {
			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(requestvalue),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							resp.onResponseObtained(response, responeType, false);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							AuthLogger.logException(error);
							String strErr;
							// Timeout and no-connection errors become a small JSON string with
							// status "0", so the listener can parse them like a server reply;
							// other errors pass only their message.
							if (error.toString().contains("Timeout")) {
								strErr = "{\"msg\": \"TimeoutError\"," + "\"status\": \"0\"}";
							} else if (error.toString().contains("NoConnectionError")) {
								strErr = "{\"msg\": \"NoConnectionError\"," + "\"status\": \"0\"}";
							} else {
								strErr = error.getMessage();
							}
							resp.onErrorObtained(strErr, responeType);
						}
					});
			// Example: 20000 ms first timeout and up to 2 retries; multiplier 1.0 adds the current
			// timeout each retry, giving 20 s, 40 s, then 80 s.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
			queue.add(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			resp.onErrorObtained(e.toString(), responeType);
		}
	}

	private JSONObject getJsonObject(Object requestvalue) throws JSONException {
		// Round-trips through a Gson string so any bean becomes an org.json object; a value that
		// serialises to a non-object throws JSONException.
		return new JSONObject(new Gson().toJson(requestvalue));
	}
}
