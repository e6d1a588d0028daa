/*
 * Wraps PagesRestClient for one caller: it picks the service URL, shows a progress dialog while a
 * request runs, and relays each reply or error to the caller's Response before dismissing the
 * dialog. The URL fields are static, so the base key read in any constructor changes the address
 * used by every later instance.
 */
package socket;

import android.app.Activity;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import dmax.dialog.SpotsDialog;

import java.lang.ref.WeakReference;

import rest.outgoing.PagesRequest;

public class PagesRestApiController implements Response {
    /**
     * Set by the constructor only when the stored megobasekey is longer than two characters.
     * makePagesRequest posts to this field, or to PAGES_URL when it is unset.
     */
    public static String AUTH_UR_MEBASE;

    /**
     * Built alongside AUTH_UR_MEBASE from the same stored key plus the default-pages path.
     */
    public static String AUTH_UR_MEBASE_DEFAULT_PAGE;

    /**
     * Suffixes appended to the stored base key; a key K yields K + me_base/MeBase/mebase/.
     */
    public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";
    public static String AUTH_EXTENSION_MEBASE_DEFAULT_PAGE = "me_base/MeBaseDefaultPages/mebase";

    public static String URL_DEFAULTPAGE = "http://devservices.example/me_base/MeBaseDefaultPages/mebase";
    public static String PAGES_URL = "https://service.example/me_base/MeBase/mebase/";
    private Response response;
    private boolean isProgressShow, isPagesOnline = true;
    /**
     * Weak so the controller does not hold the activity alive; dialog code checks it before use.
     */
    private WeakReference<Context> contxt;
    private SpotsDialog dialog;
    private PagesRestClient client;
    private int responseType;


    public PagesRestApiController(Context contxt, Response response, final int responseId) {
        this(contxt, response, responseId, true);
    }

    public PagesRestApiController(Context contxt, Response response, int responseId, boolean isProgressShow) {
        this.contxt = new WeakReference<Context>(contxt);
        this.response = response;
        this.responseType = responseId;

        this.isProgressShow = isProgressShow;
        client = new PagesRestClient(this.contxt.get(), this);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(contxt);
        System.out.println("PagesRestApiController.PagesRestApiController AUTH_UR_MEBASE IN IN check mainnn" + authorisedPreference.getString("megobasekey"));
        // Keys of two characters or fewer leave the static URLs as they were, including values set
        // by an earlier instance; a null key would throw here.
        if (authorisedPreference.getString("megobasekey").length() > 2) {
            AUTH_UR_MEBASE = authorisedPreference.getString("megobasekey") + AUTH_EXTENSION_MEBASE;
            AUTH_UR_MEBASE_DEFAULT_PAGE = authorisedPreference.getString("megobasekey") + AUTH_EXTENSION_MEBASE_DEFAULT_PAGE;
            PAGES_URL = authorisedPreference.getString("megobasekey")+AUTH_EXTENSION_MEBASE;
            System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE);
            System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE_DEFAULT_PAGE);
        }
    }

    public void makePagesRequest(PagesRequest pagesRequest) {
        if (isPagesOnline) {
            HandleProgressShow();
            // AUTH_UR_MEBASE and PAGES_URL are set together from the key, so PAGES_URL's initial
            // value is used only while no key has been read in this process.
            client.Communicate(AUTH_UR_MEBASE != null ? AUTH_UR_MEBASE : PAGES_URL, pagesRequest, responseType);
        } else {
            cancelProgressDialog();
        }
    }


    public void HandleProgressShow() {
        if (isProgressShow) {
            // Precondition: with the dialog enabled, the context must be an Activity, or this cast
            // throws ClassCastException.
            Activity activity = (Activity) contxt.get();
            if (activity != null) {
                // Called on the UI thread, runOnUiThread runs the block at once, so the dialog
                // exists before a cached reply delivered synchronously by Communicate tries to
                // cancel it.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog = startProgressDialog(contxt.get(), "Loading...");
                        dialog.show();
                    }
                });
            }
        }
    }

    public static SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResponseObtained(Object parsedObject, int requestId, boolean serviceType) {
        System.out.println("<<<checking PagesRestApiController.onResponseObtained() "+parsedObject.toString());
        response.onResponseObtained(parsedObject, requestId, serviceType);
        cancelProgressDialog();
    }

    @Override
    public void onErrorObtained(String errorMessage, int requestId) {
        response.onErrorObtained(errorMessage, requestId);
        System.out.println("<<<checking PagesRestApiController.onErrorObtained() "+response.toString());
        cancelProgressDialog();
    }

    public void cancelProgressDialog() {
        // Nulling the field makes repeated calls no-ops.
        if (contxt.get() != null && dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
