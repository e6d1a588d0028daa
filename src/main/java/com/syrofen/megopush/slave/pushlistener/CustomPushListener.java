/*
 * Requests a custom push through RestApiController with request id 11 and routes the parsed Push
 * by each comma-separated display token, in token order. Notification tokens build a standard or
 * rich notification with CustomPushNotifier. Prompt tokens store the raw JSON in AppPrefrences and
 * may open DesktopNotification. Messagecenter tokens write message-center rows and landing pages
 * through LocationsDbHandler. That step also removes the matching actions from the Push, so tokens
 * after it see the reduced list.
 */
package com.syrofen.megopush.slave.pushlistener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CustomPushListener implements Response {

	private WeakReference<Context> context;
	private NotificationActions not_actions;

	public CustomPushListener(Context context, NotificationRequest notificationRequest) {

		this.context = new WeakReference<Context>(context);

		// Construction alone sends the request; the reply comes back through this object's
		// onResponseObtained.
		callService(notificationRequest);

	}

	private void callService(NotificationRequest notificationRequest) {
		RestApiController apiController = new RestApiController(context.get(), this, 11);
		apiController.getCustomPushRequest(notificationRequest);
	}

	@Override
	public void onResponseObtained(Object response, int requestId, boolean serviceCalled) {
		// Exceptions from parsing or any handler are logged and not rethrown, and onErrorObtained is empty.
		try {

			Gson mapper = new Gson();
			Push push = mapper.fromJson(response.toString(), Push.class);
			// Tokens are compared untrimmed, so "notification, prompt" matches only the first
			// token.
			String[] disp = push.display.split(",");
			for (String str : disp) {
				if (str.equalsIgnoreCase("notification")) {
					resolveCustomNotification(push, response.toString());
				}
				if (str.equalsIgnoreCase("prompt")) {
					resolvePrompt(push, response.toString());
				}
				if (str.equalsIgnoreCase("messagecenter")) {
					resolveMessageCenter(push);
				}
			}

		} catch (Exception e) {
			Log.e("CustomPushListener", "Failed to handle custom push response", e);
		}

	}

	private void resolveCustomNotification(final Push push, final String reponse) {

		// Any notificationtype besides standard or rich, such as inapp, shows nothing.
		if (push.notificationtype.equalsIgnoreCase("standard")) {
			new CustomPushNotifier(context.get()).createStandardNotification(push);
		} else if (push.notificationtype.equalsIgnoreCase("rich")) {
			new CustomPushNotifier(context.get()).createRichNotification(push);
		}

	}

	@Override
	public void onErrorObtained(String errormsg, int requestId) {
	}

	private void resolvePrompt(final Push push, final String response) {
		final AppPrefrences appPreferences = AppPrefrences.getAppPrefrences();
		// The reply is always saved. When getLive is true, DesktopNotification is also started
		// 1500 ms later with FLAG_ACTIVITY_NEW_TASK, since the Context need not be an Activity.
		// The Handler uses the calling thread's Looper.
		if (appPreferences.getLive(context.get())) {
			appPreferences.setDesktopNotification(context.get(),response);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					context.get().startActivity(new Intent(context.get(), DesktopNotification.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}, 1500);

		} else {
			appPreferences.setDesktopNotification(context.get(), response);
		}
	}
	
	private void resolveMessageCenter(Push data){

		ArrayList<NotificationActions> actions = data.actions;;
		LocationsDbHandler dbHandler = new LocationsDbHandler(context.get());
		if(actions != null && actions.size() > 0){
			for(int i = 0 ;i < actions.size(); i++){
				if(actions.get(i).action_type.equalsIgnoreCase("messagecenter")){
					
					MessageCenter mCenter = new MessageCenter();
					mCenter.dateTime = data.time;
					mCenter.header  = data.header;
					mCenter.icon_url = data.imageurl;
					mCenter.isLandingPage = actions.get(i).isLandingPage;
					mCenter.readStatus = 1;
					mCenter.subHeader = data.text;
					mCenter.redirection_url = actions.get(i).redirection_url;
					long mid = dbHandler.insertMessageContent(mCenter);
					// A landing page is stored only for isLandingPage "1", linked to the id that
					// insertMessageContent returned.
					if(mCenter.isLandingPage.equalsIgnoreCase("1")){
					
						LandingPage lp = getLandingPage(data.page, actions.get(i).action_type);
						dbHandler.insertLandingPage(lp, mid);
					}
					
					// if push is from Message center remove it from the array of actions
					data.actions.remove(actions.get(i));
					// Compensates for the removal so the element now at index i is not skipped.
					i--;
					
				}
			}
		}
	
		
	}
	
	/**
	 * Returns the first page whose action_type equals type case-sensitively, or null when none
	 * does.
	 */
	private LandingPage getLandingPage(ArrayList<LandingPage> list,String type){
		
		for(int i = 0 ;i<list.size(); i++){
			
			if(list.get(i).action_type.equals(type)){
				
				return list.get(i);
			}
			
		}
		
		return null;
	}

}
