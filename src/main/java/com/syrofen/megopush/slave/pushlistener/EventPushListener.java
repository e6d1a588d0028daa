/*
 * Requests an event push through RestApiController with request id 4 and dispatches the parsed
 * Push by each comma-separated display token. The token routed to resolvePrompt is "inapp", not
 * "prompt". Notification tokens use CustomPushNotifier for the standard and rich types.
 * Messagecenter tokens store message-center rows and optional landing pages through
 * LocationsDbHandler and remove those actions from the Push.
 */
package com.syrofen.megopush.slave.pushlistener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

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

public class EventPushListener implements Response {

	private NotificationRequest request;
	private WeakReference<Context> weakReference;
	private NotificationActions not_actions;

	public EventPushListener(Context context, NotificationRequest notificationRequest) {

		weakReference = new WeakReference<Context>(context);
		request = notificationRequest;
		// Constructing the listener sends the request; no further call is needed for the reply to
		// be handled here.
		callService(notificationRequest);

	}

	public void callService(NotificationRequest notificationRequest) {
		RestApiController apiController = new RestApiController(weakReference.get(), this, 4);
		apiController.getEventRequest(notificationRequest);
		
	}

	@Override
	public void onResponseObtained(Object response, int requestId, boolean serviceCalled) {

		try {

			Gson mapper = new Gson();
			Push push = mapper.fromJson(response.toString(), Push.class);
			// Every token is tested against all three ifs, so a repeated token such as
			// "notification,notification" calls resolvedEventPush twice.
			String[] disp = push.display.split(",");
			for (String str : disp) {
				if (str.equalsIgnoreCase("notification")) {
					resolvedEventPush(push, response.toString());
				}
				if (str.equalsIgnoreCase("inapp")) {
					resolvePrompt(push, response.toString());
				}
				if (str.equalsIgnoreCase("messagecenter")) {
					resolvedMessageCenter(push);
				}
				
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onErrorObtained(String errormsg, int requestId) {
	}

	private void resolvedEventPush(final Push push, final String reponse) {
		// Only the standard and rich types produce a notification; other types are ignored.
		if (push.notificationtype.equalsIgnoreCase("standard")) {
			new CustomPushNotifier(weakReference.get()).createStandardNotification(push);
		} else if (push.notificationtype.equalsIgnoreCase("rich")) {
			new CustomPushNotifier(weakReference.get()).createRichNotification(push);
		}

	}

	private void resolvePrompt(final Push push, final String response) {

		final AppPrefrences appPreferences = AppPrefrences.getAppPrefrences();
			// The reply is saved in both branches. When getLive is true, DesktopNotification is
			// also launched after 1500 ms.
			if (appPreferences.getLive(weakReference.get())) {
				appPreferences.setDesktopNotification(weakReference.get(),response);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// Read again when the Runnable runs, because the Context can be collected
						// during the 1500 ms delay; in that case nothing is launched.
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
	
	private void resolvedMessageCenter(Push data){

		ArrayList<NotificationActions> actions = data.actions;;
		LocationsDbHandler dbHandler = new LocationsDbHandler(weakReference.get());
		if(actions != null && actions.size() > 0){
			for(int i = 0 ;i < actions.size(); i++){
				// This match ignores case, but getLandingPage compares action_type exactly. An
				// action typed "MessageCenter" therefore finds no page, and null is passed to
				// insertLandingPage.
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
					if(mCenter.isLandingPage.equalsIgnoreCase("1")){
					
						LandingPage lp = getLandingPage(data.page, actions.get(i).action_type);
						dbHandler.insertLandingPage(lp, mid);
					}
					
					// if push is from Message center remove it from the array of actions
					data.actions.remove(actions.get(i));
					// Keeps the index on the element that moved into slot i after the removal. For
					// [mc, mc], both entries are removed and the loop ends on the empty list.
					i--;
					
					
				}
				
			}
			}
	}
	
	
	private LandingPage getLandingPage(ArrayList<LandingPage> list,String type){
		
		for(int i = 0 ;i<list.size(); i++){
			
			if(list.get(i).action_type.equals(type)){
				
				return list.get(i);
			}
			
		}
		
		return null;
	}

}
