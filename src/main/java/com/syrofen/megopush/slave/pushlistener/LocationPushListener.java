/*
 * Requests a location push through RestApiController with request id 6. Without any display-token
 * routing, it hands the parsed Push to CustomLocationNotifier according to its notificationtype.
 */
package com.syrofen.megopush.slave.pushlistener;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomLocationNotifier;

import java.lang.ref.WeakReference;

public class LocationPushListener implements Response {

	/**
	 * Held weakly so the listener does not keep the Context reachable; get() then returns null.
	 */
	private WeakReference<Context> context;

	public LocationPushListener(Context context, NotificationRequest notificationRequest) {

		this.context = new WeakReference<Context>(context);
		callService(notificationRequest);

	}

	private void callService(NotificationRequest notificationRequest) {
		RestApiController apiController = new RestApiController(context.get(), this, 6);
		apiController.getLocationRequest(notificationRequest);
	}

	@Override
	public void onResponseObtained(Object response, int requestId, boolean serviceCalled) {
		// Exceptions are logged, and onErrorObtained is empty.
		try {

			Gson mapper = new Gson();
			Push push = mapper.fromJson(response.toString(), Push.class);
			// Malformed JSON, or a Push whose notificationtype is null, ends in the catch, because
			// resolveLocationPush dereferences that field.
			resolveLocationPush(push, response.toString());

		} catch (Exception e) {
			Log.e("LocationPushListener", "Could not handle location push response", e);
		}

	}

	@Override
	public void onErrorObtained(String errormsg, int requestId) {
	}

	private void resolveLocationPush(Push push, String response) {
		// inapp, and any type other than standard or rich, shows nothing. Standard uses
		// createStandardLocationNotification and rich uses createRichNotification, each on a new
		// CustomLocationNotifier.
		if (!push.notificationtype.equalsIgnoreCase("inapp")) {
			if (push.notificationtype.equalsIgnoreCase("standard")) {
				CustomLocationNotifier customNotifier = new CustomLocationNotifier(context.get());
				customNotifier.createStandardLocationNotification(push);
			} else if (push.notificationtype.equalsIgnoreCase("rich")) {
				CustomLocationNotifier customNotifier = new CustomLocationNotifier(context.get());
				customNotifier.createRichNotification(push);
			}
		}
	}

}
