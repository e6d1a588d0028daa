/*
 * Sends a Gson-serialised object as a JSON request on the shared Volley queue and reports the
 * result to one Response. Communicate records the body and id in fields, and the listeners it
 * creates read those fields again when the reply arrives. The id therefore travels with the
 * client, not with the request, so a second call before the first reply changes the id both
 * replies report. A failure while building or queueing the request is reported at once through
 * onErrorObtained with the same id.
 */
package com.syrofen.megopush.slave.apicontroller;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    public WeakReference<Context> weakReference;
    public Response resp;
    public int responseType = 0;
    /**
     * Static, so it holds the JSON of the most recent body built by any client, and the listeners
     * log that value.
     */
    public static String message;
    private String jsonRequest;
    private Object object;

    public RestClient(Context context, Response response) {
        weakReference = new WeakReference<>(context);
        this.resp = response;

    }

    /**
     * The id comes back unchanged as responseType in onResponseObtained or onErrorObtained, so
     * callers use it to tell replies apart.
     */
    public void Communicate(String url, Object object, int id) {
        System.out.println("456  response obtained id " + id);
        this.object = object;
        responseType = id;
        try {
            // The application's one Volley queue serves all calls.
            RequestQueue requestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            JsonObjectRequest request = new JsonObjectRequest(
                    url, getJsonObject(object),
                    createResponseListener(),
                    createErrorListener());
            jsonRequest = request.toString();
            System.out.println("RestClient.Communicate check request type for device update10\t\t" + id + "\t\t" + (id == 10));
            // A cached body is used only when it is longer than one character; the result then
            // goes to the Response at once with isCached false, and no network call is made.
            if (isCacheRequestApplicable(id)) {

                String chacevalue = getCachedValue(requestQueue, request);
                if (chacevalue != null && chacevalue.length() > 1) {
                    resp.onResponseObtained(chacevalue, id, false);

                } else {
                    requestQueue.add(request);
                }


            } else {
                requestQueue.add(request);
                System.out.println("456 json obtained is here " + url + " a,d " + request + " and ");
            }
            System.out.println("RestClient.Communicate check location request" + request + "\n" + url);

        } catch (Exception e) {
            e.printStackTrace();
            resp.onErrorObtained(e.getMessage(), id);
        }
    }


    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply goes out before logging, with the responseType held at this moment,
                // not necessarily the id this request was sent with.
                resp.onResponseObtained(response, responseType, false);
                AuthLogger.log(message);
                System.out.println("RestClient.Communicate check request type for device update t10\t\t" + responseType + "\t\t" + (responseType == 10));
                AuthLogger.logException(new Exception("MegoUser onErrorResponse request= " + jsonRequest + " response= " + response));

            }
        };
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String stringError = error.getMessage();
                AuthLogger.log(message);
                AuthLogger.logException(error);
                System.out.println("RestClient.Communicate check request type for device update t210\t\t" + responseType + "\t\t" + (responseType == 10));

                AuthLogger.logException(new Exception("MegoUser onErrorResponse request= " + jsonRequest + " response= " + stringError));
                // The error is logged first and then passed on with the current responseType.
                resp.onErrorObtained(error.getMessage(), responseType);

            }
        };
    }

    /**
     * Gson serialises the object, and the text is also saved in the static message field. If
     * org.json rejects it, null is returned, and Volley's JsonObjectRequest then sends a GET with
     * no body instead of a POST.
     */
    public JSONObject getJsonObject(Object object) {
        Gson gson = new Gson();
        String object1String = gson.toJson(object);
        message = object1String;
        JSONObject json = null;
        try {
            json = new JSONObject(object1String);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("json obtaine d is here " + object1String);
        return json;
    }


    /**
     * Returns null when the queue's cache has no entry or the entry has no data; otherwise the raw
     * bytes are decoded with the platform default charset.
     */
    public String getCachedValue(RequestQueue requestQueue, JsonObjectRequest request) {
        String returndata = null;
        Cache cache = requestQueue.getCache();

        Cache.Entry entry = cache.get(request.getCacheKey());

        if (entry != null) {
            if (entry.data != null) {
                String data = new String(entry.data);
                return data;
            }

        }
        return returndata;

    }

    /**
     * Answers false for every id, whatever its value.
     */
    public boolean isCacheRequestApplicable(int responeType) {
        boolean isApplicable = false;

        return isApplicable;
    }
}
