/*
 * Sends a request object as JSON through the shared Volley queue and reports the outcome to one
 * HomePageResponse. Communicate serializes the object, then checks the queue cache for a body
 * stored under the request's cache key. On a hit it replies at once; otherwise it queues the
 * request. The success and error listeners call back with the responseType saved by the last
 * Communicate call, so one client serves one request kind at a time.
 */
package com.syrofen.megobase.socket;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class HomePageClient {

	private HomePageResponse resp;
	private WeakReference<Context> weakReference;
	private int responseType = 0;
	/**
	 * Static, so it holds the last request JSON serialized by any instance; the error listener
	 * logs it.
	 */
	public static String message;

	public HomePageClient(Context context,HomePageResponse res){
		weakReference = new WeakReference<Context>(context);
		resp = res;
	}
	
	/**
	 * Any exception while building or queuing is printed and swallowed, so the caller then gets
	 * neither callback.
	 */
	public void Communicate(String url, Object requestvalue,int responeType) {
		System.out.println("<<<checking RestClient.Communicate() "+responeType);
		this.responseType = responeType;
		System.out.println("MeBaseClient.Communicate = "+url);
		try
		{
			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
			// With a non-null body this Volley constructor sends a POST.
			final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					url,
					getJsonObject(requestvalue),
					createResponseListener(),
					createErrorListener());
			// Timeout is 20000 ms with up to two retries; with multiplier 1.0 Volley doubles the
			// timeout on each retry, so 20 s, then 40 s, then 80 s.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
					20000,
					2,
					1.0f));
			jsonObjectRequest.setShouldCache(true);
			System.out.println("7869  jsonObjectRequest" + jsonObjectRequest);
			if (isCacheRequestApplicable(responeType)) 
			{
				String cache  = getCachedValue(queue, jsonObjectRequest);
				System.out.println("7869 cache status is here " + cache + " and " + responeType);
				System.out.println("7869 response obtained id "+ cache);
				// A hit is any cached body longer than one character. It is handed back as a
				// String, whereas network replies arrive as a JSONObject, and isCached is passed
				// as false in both cases.
				if (cache != null && cache.length() > 1) 
				{
					resp.onResponseObtained(cache, responeType, false);
				} else 
				{
					queue.add(jsonObjectRequest);
				}

			} else 
			{
				queue.add(jsonObjectRequest);
				System.out.println("<<<checking RestClient.Communicate() json obtained "+url+" a,d "+jsonObjectRequest.toString()+" and "+queue);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	private Response.Listener<JSONObject> createResponseListener() {

		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(final JSONObject response) {
				System.out.println("<<<checking RestClient .onResponse() "+response.toString());
				resp.onResponseObtained(response,responseType,false);
			}
		};
	}
	

	
	private Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
				AuthLogger.log(message);
				AuthLogger.logException(error);
				AuthLogger.log(message);
				AuthLogger.logException(error);
				
				System.out.println("<<<<<Authlogger");
				System.out.println("<<<checking RestClient .onErrorResponse() "+error.toString());
				String strErr	=	"";
			    // Timeout and NoConnectionError found in the error text map to a small JSON string
			    // with status 0; any other error passes its message, which may be null.
			    if (error.toString().contains("Timeout")) 
				{
					strErr = "{\"msg\": \"TimeoutError\","+"\"status\": \"0\"}";
				}else if (error.toString().contains("NoConnectionError")) 
				{
					strErr = "{\"msg\": \"NoConnectionError\","+"\"status\": \"0\"}";
				}else
				{
					strErr	=	error.getMessage();
				}
				resp.onErrorObtained(strErr,responseType);
			}
		};
	}
	
	private JSONObject getJsonObject(Object requestvalue) throws IOException, JSONException {
		Gson gson = new Gson();
		String json = gson.toJson(requestvalue);
		message =	json;
		System.out.println("checkjsonmebase<<<<<<requestvalue<<<<"+json);
		JSONObject object = new JSONObject(json);
		System.out.println("<<<checking getJsonObject "+object);
		return object;
	}
	/**
	 * Always true, so every call tries the cache first.
	 */
	private boolean isCacheRequestApplicable(int responeType) {
		return true;
	}
	private String getCachedValue(RequestQueue queue, JsonObjectRequest jsonObjectRequest) {
		Cache.Entry cacheEntry = queue.getCache().get(
				jsonObjectRequest.getCacheKey());
		System.out.println("78989 status of cache entry is here " + jsonObjectRequest.getCacheKey());
		System.out.println("78989 status of cache entry is here " + cacheEntry);
		if (cacheEntry == null || cacheEntry.data == null) {
			return null;
		} else {
			// The bytes are decoded with the platform default charset.
			return new String(cacheEntry.data);
		}
	}

}
