/*
 * Wraps HomePageClient for the default-pages call. The constructor derives the endpoint URLs from
 * the stored megobasekey base address, and makeDefaultPageRequest posts the request there. The
 * client's callbacks come back to this object, which forwards them to the caller's
 * HomePageResponse and then cancels any progress dialog.
 */
package com.syrofen.megobase.socket;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.outgoing.HomeScreenConfgRequest;

import dmax.dialog.SpotsDialog;

import java.lang.ref.WeakReference;

public class HomePageRestController implements HomePageResponse{
	private WeakReference<Context> contxt;
	private HomePageResponse response;
	private int responseType;
	private HomePageClient client;
	private boolean isProgressShow;
	private SpotsDialog dialog;
	/**
	 * These static URLs are shared by all instances; the latest constructor that finds a usable
	 * key sets them.
	 */
	public static String AUTH_UR_MEBASE;
	public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";
	public static String AUTH_UR_MEBASE_DEFAULT_PAGE;
	public static String AUTH_EXTENSION_MEBASE_DEFAULT_PAGE = "me_base/MeBaseDefaultPages/mebase";
	private final boolean ismebasedefaultOnline = true;
	
	public HomePageRestController(Context context, HomePageResponse response,
                                  int responseType, boolean isProgressShow) {

		this.contxt = new WeakReference<Context>(context);
		this.response = response;
		this.responseType = responseType;
		this.isProgressShow = isProgressShow;
		client = new HomePageClient(contxt.get(), this);
		AuthorisedPreference pref = new AuthorisedPreference(context);
		System.out.println("MegoBaseRestApiController.MegoBaseRestApiController AUTH_UR_MEBASE IN IN check mainnn"+pref.getString("megobasekey"));
		// A key of two characters or fewer leaves the URLs as previously set, or null if none was
		// set yet.
		if (pref.getString("megobasekey").length() > 2) {
			// The key is used as a plain prefix, so any separator before me_base must already end
			// it.
			AUTH_UR_MEBASE = pref.getString("megobasekey")	+ AUTH_EXTENSION_MEBASE;
			AUTH_UR_MEBASE_DEFAULT_PAGE = pref.getString("megobasekey") + AUTH_EXTENSION_MEBASE_DEFAULT_PAGE;
			System.out.println("AUTH_UR_Mebase" + AUTH_UR_MEBASE);
			System.out.println("AUTH_UR_Mebase" + AUTH_UR_MEBASE_DEFAULT_PAGE);
		}
		
		
	}

	
	

	public void makeDefaultPageRequest(HomeScreenConfgRequest object) {
		client.Communicate(AUTH_UR_MEBASE_DEFAULT_PAGE, object, responseType);
	}

	@Override
	public void onResponseObtained(Object result, int responseType, boolean isCached) {
		System.out.println("<<<checking MegoBaseRestApiController.onResponseObtained() "+result.toString());
		// The caller is notified before the dialog is cancelled.
		response.onResponseObtained(result, responseType, isCached);
		cancelProgressDialog();
		
	}

	@Override
	public void onErrorObtained(String errormsg, int failFunctionType) {
		response.onErrorObtained(errormsg, failFunctionType);
		System.out.println("<<<checking MegoBaseRestApiController.onErrorObtained() "+response.toString());
		
		cancelProgressDialog();
	}

	
	
	
	public void cancelProgressDialog() {
		// Does nothing once the context has been collected or no dialog exists; clearing the field
		// makes a repeat call a no-op.
		if(contxt.get() != null && dialog != null){
			dialog.cancel();
			dialog	=	null;
		}
	}
}
