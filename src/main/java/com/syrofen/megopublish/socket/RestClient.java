/*
 * Serializes a request object to JSON with Gson, keeping only @Expose fields, posts it through the
 * shared Volley queue, and reports the reply or failure to a Response listener. Requests of type 3
 * and 4 go through Volley's cache, keyed by Volley's default key plus the request body. A usable
 * cached entry is returned without any network call. With no connection it shows a toast and
 * reports "noconnection". The listeners read the responseType field when the reply arrives, so
 * they report the type of the latest Communicate call on this client.
 */
package com.syrofen.megopublish.socket;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.util.Utility;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient
{

	private String jsonRequest;
	public static String message;

	private WeakReference<Context> weakReference;
	private Response resp;
	private int responseType = 0;

	public RestClient(Context context, Response res)
	{
		this.weakReference = new WeakReference<Context>(context);
		this.resp = res;
	}

	public void Communicate(String url, Object value, int responseType)
	{
		this.responseType = responseType;

		System.out.println("7869 response obtained id " + responseType);

		JsonObjectRequest jsonObjectRequest;
		try
		{
			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
			jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(value), createResponseListener(), createErrorListener()) {
				@Override
				public String getCacheKey() {
					// Appending the body gives requests to the same URL with different payloads
					// separate cache entries.
					return super.getCacheKey() + new String(getBody());
				}
			};

			JSONObject obj = getJsonObject(value);
			jsonRequest = obj.toString();

			// no caching by default
			jsonObjectRequest.setShouldCache(false);

			// drop stale cache entries for these request types while online
			if (Utility.isOnline(weakReference.get()))
			{
				// Worked cases: type 18 online drops its entry and is sent uncached. Type 4 online
				// drops its entry, finds nothing below, and is fetched and cached again; offline
				// it falls back to the cached copy.
				if (responseType == 18 || (responseType == 4 && jsonObjectRequest.getCacheKey() != null))
				{
					System.out.println("value is here megopublish" + jsonObjectRequest.getCacheKey());
					queue.getCache().remove(jsonObjectRequest.getCacheKey());
				}
			}

			// serve a cached response when one is available
			if (isCacheRequestApplicable())
			{
				jsonObjectRequest.setShouldCache(true);
				String cachedValue = getCachedValue(queue, jsonObjectRequest);
				System.out.println("65656 cache status is here " + cachedValue + " and " + responseType);

				System.out.println("7869 response obtained id " + cachedValue);
				// A cached body is delivered as a String, whereas a network reply is a JSONObject,
				// so listeners must accept both; an entry of one character or less counts as
				// absent.
				if (cachedValue != null && cachedValue.length() > 1)
				{
					resp.onResponseObtained(cachedValue, responseType, false);
				}
				else
				{
					if (Utility.isOnline(weakReference.get()))
						queue.add(jsonObjectRequest);
					else
					{
						displayNoInternet();
						resp.onErrorObtained("noconnection", responseType);
					}

				}
			}
			else
			{
				//send request online
				if (Utility.isOnline(weakReference.get()))
				{
					queue.add(jsonObjectRequest);
					System.out.println("json obtained is here " + url + " a,d " + jsonObjectRequest + " and ");
				}
				else
				{
					displayNoInternet();
					resp.onErrorObtained("noconnection", responseType);
				}
			}

		}
		catch (JSONException e)
		{
			// If the value does not serialize to a JSON object, the exception is printed and
			// neither callback fires.
			e.printStackTrace();
		}
	}

	// helper methods
	private com.android.volley.Response.Listener<JSONObject> createResponseListener()
	{
		return new com.android.volley.Response.Listener<JSONObject>()
		{

			@Override
			public void onResponse(JSONObject response)
			{

				System.out.println("7869 response obtained id " + response);

				resp.onResponseObtained(response, responseType, false);
			}
		};

	}

	private com.android.volley.Response.ErrorListener createErrorListener()
	{
		return new com.android.volley.Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{

				System.out.println("response is here " + error);
				System.out.println("RestClient.onErrorResponse check for auth message" + message);
				// Throwable.getMessage can return null, so the forwarded detail may be null.
				String detail = error.getMessage();

				// message is the static body last serialized by any RestClient, while jsonRequest
				// is this client's own copy.
				AuthLogger.log(message);
				AuthLogger.logException(error);
				AuthLogger.logException(new Exception("MegoUser onErrorResponse request= " + jsonRequest + " response= " + detail)); // log response as exception.

				resp.onErrorObtained(detail, responseType);

			}
		};

	}

	private JSONObject getJsonObject(Object value) throws JSONException
	{

		Gson gson;
		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String jsonString = gson.toJson(value);
		// Written on every serialization, including both that each Communicate call performs.
		message = jsonString;

		System.out.println("RestClient.getJsonObject check for auth message" + message);

		JSONObject rstvalue = new JSONObject(jsonString);

		System.out.println("<<<checking json obtained is here " + jsonString);

		return rstvalue;
	}

	private String getCachedValue(RequestQueue queue, JsonObjectRequest request)
	{
		Cache.Entry en = queue.getCache().get(request.getCacheKey());
		System.out.println("78989 status of cache entry is here " + en + " and " + request.getCacheKey());
		// The entry's bytes are decoded with the platform default charset.
		if (en != null && en.data != null)
			return new String(en.data);
		else
			return null;
	}

	private boolean isCacheRequestApplicable()
	{
		if (responseType == 3 || responseType == 4)
		{
			return true;
		}

		return false;
	}

	/*** when request cannot be processed due no Internet connection */
	private void displayNoInternet()
	{
		Toast.makeText(weakReference.get(), "No Internet Connection", Toast.LENGTH_SHORT).show();
	}

}
