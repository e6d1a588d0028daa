/*
 * Builds the service URLs for push traffic and sends request bodies to them through one
 * RestClient, handing each reply back to the caller's Response. The constructor may rewrite the
 * shared static URLs from stored keys, so every later controller, and any code reading these
 * fields, sees the rewritten values until the process ends. Each request method posts to its own
 * URL and tags the call with the responseType fixed at construction. Replies come back to this
 * controller as the client's Response and are passed on unchanged, so the caller sees the same
 * object, type and cache flag.
 */
package com.syrofen.megopush.slave.apicontroller;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.slave.rest.outgoing.DeviceRequestNew;
import com.syrofen.rest.AuthController;

import java.lang.ref.WeakReference;

public class RestApiController implements Response {
    /**
     * These URL fields are static and shared by all instances, so one constructor's rewrite
     * applies to every controller created later.
     */
    public static String BASEURL_0 = "";

    public static String BASEURL_GETHOST = "http://maps.hostlookup.example/gethost.php";
    public static String BASEURL_TRIALS = "";
    public static String BASEURL_1 = "";
    public static String BASEURL_Location = "";
    public static String URL_AUTHENTICATION = "";
    public static String BASEURL_EVENT = "";
    public static String BASEURL_GET_ANALYSIS_CONFIG = "";
    public static String BASEURL_AUTOMATION = "http://services.pushservice.example/me_push/Automation/Automationmepush";
    public static String LOCATION_HTTP = "http://services.pushservice.example/me_push/LocationServices/locationhistory";
    public static String BASEURL_CUSTOM_PUSH = "";

    public static String TEMP_URL = "http://10.25.11.128/megogridservices/me_push/LocationServices/mepushlocations";

    private RestClient client;
    private WeakReference<Context> contxt;
    private int responseType;
    private boolean isProgressShow = false;
    private Response response;
    private AuthorisedPreference authorisedPreference;
    /**
     * Per-instance target for authorisation; it defaults to the shared auth URL and is replaced
     * only when the stored keys pass the check below.
     */
    private String MAIN_URL = AuthController.AUTH_URL;

    /**
     * The context is held weakly, and the RestClient gets whatever it points to at this moment.
     */
    public RestApiController(Context context, Response response, int responseType, boolean isProgressShow) {
        this.contxt = new WeakReference<>(context);
        this.response = response;
        this.responseType = responseType;
        // The client is given this controller as its Response, so its replies reach
        // onResponseObtained and onErrorObtained here before being forwarded.
        client = new RestClient(contxt.get(), this);
        authorisedPreference = new AuthorisedPreference(context);
        // Every rewrite below uses the same test: "unifiedkey" is not empty and "megopushkey" has
        // at least three characters ("ab" fails, "abc" passes). When it passes, each URL is
        // "unifiedkey" followed by a fixed path, so a key ending in "/" gives, for events, that
        // key plus "me_push/Eventservices/mepushevents". When it fails, the URLs keep their
        // current values, which may be left over from an earlier controller.
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length() > 2)
            MAIN_URL = authorisedPreference.getString("unifiedkey") + "MasterService/syrofen";
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length() > 2)
            BASEURL_TRIALS = authorisedPreference.getString("unifiedkey") + "me_push/Mepushtrialservices/mepushtrials";
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length() > 2)
            BASEURL_EVENT = authorisedPreference.getString("unifiedkey") + "me_push/Eventservices/mepushevents";
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length() > 2)
            BASEURL_AUTOMATION = authorisedPreference.getString("unifiedkey") + "me_push/Automation/Automationmepush";
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length() > 2)
            LOCATION_HTTP = authorisedPreference.getString("unifiedkey") + "me_push/LocationServices/locationhistory";
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length() > 2)
            BASEURL_Location = authorisedPreference.getString("unifiedkey") + "me_push/LocationServices/mepushlocations";
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length() > 2)
            BASEURL_CUSTOM_PUSH = authorisedPreference.getString("unifiedkey") + "me_push/Custom/mepushcustom";


    }

    /**
     * Same as the four-argument form, with true for the last argument.
     */
    public RestApiController(Context context, Response response, int responseType) {
        this(context, response, responseType, true);
    }

    /**
     * Each request method reads its URL field when called, not when the controller was built, so a
     * rewrite by a later controller also changes where this one sends.
     */
    public void getDataRequest(Object object) {
        client.Communicate(BASEURL_TRIALS, object, responseType);
    }

    public void getEventRequest(Object object) {
        client.Communicate(BASEURL_EVENT, object, responseType);
    }

    /**
     * This is the only request that uses the per-instance MAIN_URL rather than a static field.
     */
    public void authorized_(DeviceRequestNew deviceRequestNew) {
        client.Communicate(MAIN_URL,deviceRequestNew,responseType);

    }

    public void getLocationRequest(Object object) {
        client.Communicate(BASEURL_Location, object, responseType);
    }

    public void getAutomationRequest(Object object) {
        client.Communicate(BASEURL_AUTOMATION, object, responseType);
    }

    public void getCustomPushRequest(Object object){
        client.Communicate(BASEURL_CUSTOM_PUSH,object,responseType);
    }
    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCached) {

        // Forwards unchanged, so the caller gets the JSONObject, or a cached string, that the
        // client produced.
        this.response.onResponseObtained(response, responseType, isCached);

    }


    @Override
    public void onErrorObtained(String errormsg, int responseid) {
        // The message may be null when the underlying exception or Volley error carries none.
        response.onErrorObtained(errormsg, responseid);

    }
}
