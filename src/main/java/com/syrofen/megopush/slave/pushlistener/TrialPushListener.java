/*
 * Requests a trial push through RestApiController with request id 1. For each comma-separated
 * display token, it sends notification tokens to resolvedTrialPush and prompt tokens to
 * resolvePrompt. Both paths can write the raw reply to AppPrefrences as the desktop notification.
 * A prompt can also open DesktopNotification after 1500 ms when getLive is true.
 */
package com.syrofen.megopush.slave.pushlistener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomTrialNotifier;

import java.lang.ref.WeakReference;

/**
 * Fetches a trial push and handles it by each display token, then by its notification type.
 */
public class TrialPushListener implements Response {

	private WeakReference<Context> weakReference;

	public TrialPushListener(Context context, NotificationRequest notificationRequest) {
		weakReference = new WeakReference<Context>(context);
		callService(notificationRequest);

	}

	public void callService(NotificationRequest notificationRequest) {
		RestApiController apiController = new RestApiController(weakReference.get(), this, 1);
		apiController.getDataRequest(notificationRequest);
	}

	@Override
	public void onResponseObtained(Object response, int requestId, boolean serviceCalled) {
		// Any exception here ends the handling with nothing logged, and onErrorObtained is also
		// empty.
		try {

			Gson mapper = new Gson();
			Push push = mapper.fromJson(response.toString(), Push.class);
			String[] disp = push.display.split(",");
			for (String str : disp) {
				System.out.println("<<<<555 getting the display str ==  " + str);
				if (str.equalsIgnoreCase("notification")) {
					resolvedTrialPush(push, response.toString());
				}
				if (str.equalsIgnoreCase("prompt")) {
					resolvePrompt(push, response.toString());
				}
			}

		} catch (Exception e) {
		}

	}

	@Override
	public void onErrorObtained(String errormsg, int requestId) {
	}

	private void resolvePrompt(final Push push, final String response) {

		final AppPrefrences appPreferences = AppPrefrences.getAppPrefrences();
			// The reply is stored in both branches; only the live branch also schedules the
			// activity launch.
			if (appPreferences.getLive(weakReference.get())) {
				appPreferences.setDesktopNotification(weakReference.get(),response);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// Read again when the Runnable runs, since the Context may have been
						// collected during the delay.
						Context context = weakReference.get();
						if (context != null) {
							context.startActivity(new Intent(context, DesktopNotification.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					}
				}, 1500);

			} else {
				appPreferences.setDesktopNotification(weakReference.get(), response);
			}
		
	}

	public void resolvedTrialPush(final Push push, final String reponse) {
		// With display "notification,prompt" and type inapp, both paths write the reply, the
		// second write coming from resolvePrompt.
		if (push.notificationtype.equalsIgnoreCase("inapp")) {
			AppPrefrences appPreferences = AppPrefrences.getAppPrefrences();
			appPreferences.setDesktopNotification(weakReference.get(), reponse);
		} else if (push.notificationtype.equalsIgnoreCase("standard")) {
			new CustomTrialNotifier(weakReference.get()).createTrialNotification(push);
		} else if (push.notificationtype.equalsIgnoreCase("rich")) {
			// Rich is shown only when isAction is "false" with null actions, or "true" with at
			// least one action. For example, "true" with an empty list, or "false" with any list,
			// shows nothing.
			if ((push.isAction.equalsIgnoreCase("false") && push.actions == null) || (push.isAction.equalsIgnoreCase("true") && push.actions != null && push.actions.size() > 0))
				new CustomTrialNotifier(weakReference.get()).createRichNotification(push);

		}

	}

}
