/*
 * Posts one request object as JSON and hands the outcome to a ShopRestResponse. Communicate
 * records the response type, serializes the object with Gson into the request body, and queues a
 * JsonObjectRequest on MegoAuthorizer's Volley queue. The listeners read the shared responseType
 * and message fields only when they fire, so they report whatever the most recent call stored.
 * Setup failures reach onErrorObtained at once on the calling thread; network failures arrive
 * later through the error listener.
 */
package com.talriza.shop.rest;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a JSON POST through the shared Volley queue and reports the reply or the error to resp,
 * tagged with the response type of the latest Communicate call.
 */
public class CharterClient {
    private ShopRestResponse resp;
    private WeakReference<Context> weakReference;
    /**
     * Request body text of the latest call, kept so the error listener can log it.
     */
    private String message;
    private int responseType = 0;

    public CharterClient(Context contxt, ShopRestResponse resp) {
        this.weakReference = new WeakReference<Context>(contxt);
        this.resp = resp;
    }

    public void Communicate(String url, Object requestValue, final int responeType) {
        this.responseType = responeType;
        try {
            RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(requestValue), createResponseListener(), createErrorListener());
            // Each attempt waits 20 s, and up to 2 retries follow. With the default multiplier of
            // 1 the wait doubles on each retry, so the attempts wait 20 s, 40 s, then 80 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("CharterClient.Communicate exception " + e);
            resp.onErrorObtained(e.getMessage(), responseType);
        }
    }

    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                resp.onResponseObtained(response, responseType, false);
            }
        };
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AuthLogger.log(message);
                AuthLogger.logException(error);
                String errorMessage;
                // The match is made on the error's text, which for Volley errors includes the
                // class name, so TimeoutError and NoConnectionError become fixed JSON strings.
                if (error.toString().contains("Timeout"))
                    errorMessage = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
                else if (error.toString().contains("NoConnectionError"))
                    errorMessage = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                else
                    errorMessage = error.getMessage();
                resp.onErrorObtained(errorMessage, responseType);
            }
        };
    }

    private JSONObject getJsonObject(Object requestValue) throws JSONException {
        // A bare string or number serializes to a JSON value that is not an object, which the
        // JSONObject constructor rejects with JSONException; Communicate catches it.
        message = new Gson().toJson(requestValue);
        return new JSONObject(message);
    }
}
