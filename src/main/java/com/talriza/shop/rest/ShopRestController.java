/*
 * Sends rating requests through a CharterClient that is created in the constructor with this
 * controller as its callback. Each response or error comes back here first. It is then passed on
 * to the caller's ShopRestResponse with its responseType and cache flag, and after that any
 * showing spots progress dialog is cancelled.
 */
package com.talriza.shop.rest;

import android.content.Context;

import com.syrofen.rest.AuthController;
import com.talriza.rateus.RatingReviewRequest;

import dmax.dialog.SpotsDialog;

public class ShopRestController implements ShopRestResponse {
	private boolean isLive = true;
	private boolean isProgressShow = false;
	private String URL =  "http://hostmanager.example/host_manager/HostName/GetHostName";
	private String URL_12 = "https://secure.service.example/me_base/MeBase/mebase";
	private String URL1 = "http://routes.service.example/me_base/Routes/mebase/";

	private boolean ISCONFIGONLINE = true;

	private String HELPER_EXTENSION = "http://secure.service.example/mego_helper/MegoHelper/megohelper/";

	private ShopRestResponse charterRestResponse;
	private int responseType;
	private Context contxt;
	private CharterClient client;
	private SpotsDialog spotsDialog;
	/**
	 *
	 * @param context
	 * @param charterRestResponse
	 *            receives the responses and errors
	 * @param responseType
	 *            for calling method to support caller for multiple reason or
	 *            case.
	 */
	public ShopRestController(Context context,
			ShopRestResponse charterRestResponse, int responseType,
							  boolean isProgressShow) {
		this.charterRestResponse = charterRestResponse;
		this.responseType = responseType;
		contxt = context;
		// Passing this rather than the caller's listener lets every reply pass through the dialog
		// cleanup below.
		client = new CharterClient(context, this);
		this.isProgressShow = isProgressShow;
	}

	public void hitRatingRequest(RatingReviewRequest message) {
		System.out.println("ShopRestController.hitRatingRequest "+message);
		// The full address comes from AuthController.hostUrl applied to the helper extension, and
		// the constructor's responseType travels with the request so the caller can tell its
		// replies apart.
		client.Communicate(AuthController.hostUrl(HELPER_EXTENSION), message, responseType);
	}

	@Override
	public void onResponseObtained(Object response, int responseType, boolean iscached) {
		// The caller is notified before the dialog is cancelled, so the dialog may still be on
		// screen while the caller handles the result.
		charterRestResponse.onResponseObtained(response, responseType, iscached);
		cancelProgressDialogSpot();
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		charterRestResponse.onErrorObtained(errormsg, responseType);
		cancelProgressDialogSpot();
	}

	private void cancelProgressDialogSpot() {
		try {
			// The dialog is only cancelled when a context exists and the dialog is actually
			// showing. Nulling it afterwards makes a second callback a no-op.
			if (contxt != null && spotsDialog != null && spotsDialog.isShowing()) {
				spotsDialog.cancel();
				spotsDialog = null;
			}
		} catch (Exception e) {
		}
	}
}
