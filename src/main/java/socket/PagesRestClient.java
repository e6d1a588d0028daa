/*
 * Sends a request object as a JSON POST through the shared Volley queue and reports to one
 * Response callback under the caller's tag. Each Communicate call first looks in the Volley cache;
 * a usable entry is delivered synchronously as a String, otherwise the request is queued and its
 * reply arrives later as a JSONObject. Failures reach onErrorObtained, with timeouts and lost
 * connections turned into a small JSON message.
 */
package socket;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class PagesRestClient {
    private Response resp;
    private WeakReference<Context> weakReference;
    /**
     * Static, so it holds the JSON text of the latest request built by any instance.
     */
    public static String message;
    /**
     * Overwritten on each Communicate call and read by the listeners when they fire, so a later
     * call on the same client changes the tag of earlier pending replies.
     */
    private int responseType = 0;


    public PagesRestClient(Context contxt, Response resp) {
        this.weakReference = new WeakReference<Context>(contxt);
        this.resp = resp;
    }

    public void Communicate(String url, Object requestValue, final int responeType) {
        System.out.println("PagesRestClient.Communicate ");

        this.responseType = responeType;
        try {
            RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(requestValue), createResponseListener(), createErrorListener()) {
                @Override
                public String getCacheKey() {
                    return super.getCacheKey() + new String(getBody());
                }
            };
            // 20 s first timeout, two retries, backoff multiplier 1, so attempts time out after
            // about 20, 40 and 80 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The cache key combines the URL and the body, so requests differing only in
            // boxid or pagetype keep separate entries.
            jsonObjectRequest.setShouldCache(true);

            System.out.println("7869  " + "jsonObjectRequest" + jsonObjectRequest);


            if (isCacheRequestApplicable(responeType)) {
                String cacheStatus = getCachedValue(queue, jsonObjectRequest);
                System.out.println("7869 cache status is here " + cacheStatus + " and " + responeType);
                System.out.println("7869 response obtained id " + cacheStatus);

                // An entry of one character or less counts as a miss; a cached {} of two
                // characters is served.
                if (cacheStatus == null || cacheStatus.length() <= 1)
                    queue.add(jsonObjectRequest);
                else
                    resp.onResponseObtained(cacheStatus, responeType, false);
            } else {
                queue.add(jsonObjectRequest);
            }


        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("PagesRestClient.Communicate exception " + e);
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
                AuthLogger.log("PagesRestClient request failed");
                AuthLogger.logException(error);
                AuthLogger.log("PagesRestClient request failed");
                AuthLogger.logException(error);
                System.out.println("<<<<<Authlogger");
                System.out.println("<<<checking RestClient .onErrorResponse() "+error.toString());
                String errorMessage;
                // error.toString() starts with the class name, so TimeoutError and
                // NoConnectionError match by name; other errors pass their message, which may be
                // null.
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

    private JSONObject getJsonObject(Object requestValue) throws IOException, JSONException {
        Gson gson = new Gson();
        // A plain Gson serializes every field regardless of @Expose and omits nulls; the text is
        // then reparsed into a JSONObject for Volley.
        String requestvalue = gson.toJson(requestValue);
        message=requestvalue;
        // the request body carries the token key, so it is not printed
        System.out.println("checkjsonmebase<<<<<<requestvalue<<<<");
        JSONObject jsonObject = new JSONObject(requestvalue);
        System.out.println("<<<checking getJsonObject");
        return jsonObject;
    }

    private String getCachedValue(RequestQueue requestQueue, JsonObjectRequest jsonObjectRequest) {
        // Uses the body-extended key, so only a reply to the same URL and body is found.
        Cache.Entry cacheEntry = requestQueue.getCache().get(jsonObjectRequest.getCacheKey());

        System.out.println("78989 status of cache entry is here " + jsonObjectRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here " + cacheEntry);
        return (cacheEntry == null || cacheEntry.data == null) ? null : new String(cacheEntry.data);
    }

    /**
     * True for every response type, so each call checks the cache first.
     */
    private boolean isCacheRequestApplicable(int responeType) {
        return true;
    }
}
