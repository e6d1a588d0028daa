/*
 * Sends a request to the MeBase endpoint and relays the result to the caller's MeBaseResponse. The
 * constructor picks the base URL: it uses the stored "megobasekey" value plus
 * AUTH_EXTENSION_MEBASE when that value is longer than two characters. It also creates a
 * RestClient that calls back into this controller. When the device has no network, a bundled asset
 * JSON is delivered instead and marked as cached.
 */
package com.syrofen.megobase.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.outgoing.MebasedRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 *  This class is used to make request to the server
 */
public class MegoBaseRestApiController implements MeBaseResponse {


    public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";

    private MeBaseResponse meBaseResponse;
    private int responseType;
    private RestClient client;
    private static boolean isLive = true;
    private Context contxt;
    private boolean ISCONFIGONLINE=true;
    private boolean isProgressShow=false;
    private AuthorisedPreference authorisedPreference;

    private String URL = "http://api.example/me_base/MeBase/mebase/";



    public MegoBaseRestApiController(Context context, MeBaseResponse meBaseResponse, int response_type,
                                     boolean isprogress)
    {
        authorisedPreference =new AuthorisedPreference(context);
        this.meBaseResponse = meBaseResponse;
        responseType = response_type;
        this.contxt = context;
        client = new RestClient(context,this);
        this.isProgressShow =isprogress;
        if (authorisedPreference.getString("megobasekey").length()>2){
            URL = authorisedPreference.getString("megobasekey") + AUTH_EXTENSION_MEBASE;
        }

    }
    private boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as online, so a request can be sent before the
        // connection completes.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void makemebasedRequest(MebasedRequest mebasedrequest)
    {

        if (isOnline(contxt)) {
                client.Communicate(URL, mebasedrequest, responseType);
        }
        else {
            // Offline callers receive the contents of assets/mebasedrequest.json with response
            // type 4 and the cache flag true, whatever type was given to the constructor. The
            // content is null if the asset cannot be read.
            meBaseResponse.onResponseObtained(loadJSONFromAsset(contxt, "mebasedrequest"), 4, true);
        }

    }

    @Override
    public void onResponseObtained(Object obj, int responsetype, boolean isfromcache) {
        System.out.println("<<<checking RestApiController.onResponseObtained() "+obj.toString());

        // Passes the result through unchanged, keeping the type and cache flag that the RestClient
        // supplied.
        meBaseResponse.onResponseObtained(obj,responsetype,isfromcache);

    }

    @Override
    public void onErrorObtained(String error, int responseType) {
        meBaseResponse.onErrorObtained(error,responseType);

    }
    /**
     * Reads the asset named defaultConfig plus ".json" into a buffer sized from available() and
     * decodes it as UTF-8. It returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset(Context context , String defaultConfig) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(defaultConfig + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
