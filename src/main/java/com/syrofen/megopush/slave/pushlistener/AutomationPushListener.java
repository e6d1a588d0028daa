/*
 * Requests an automation push through RestApiController, passing itself as the Response, and turns
 * the JSON reply into a Push that it routes by each comma-separated display token. Before routing,
 * an AdvancePush wrapping the Push is passed to the HandlePush singleton's callback when one is
 * set. Notification tokens go to CustomAutomationNotifier. Prompt tokens store the raw reply in
 * AppPrefrences and may open DesktopNotification. Messagecenter tokens write rows through
 * LocationsDbHandler.
 */
package com.syrofen.megopush.slave.pushlistener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrofen.megopush.AdvancePush;
import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.advCallback.HandlePush;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.bean.RichPush;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomAutomationNotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutomationPushListener implements Response {

	private WeakReference<Context> context;
	private NotificationActions not_actions;

	public AutomationPushListener(Context context, NotificationRequest notificationRequest) {

		this.context = new WeakReference<Context>(context);
		callService(notificationRequest);

	}

	private void callService(NotificationRequest notificationRequest) {
		// Passing this instance as the Response routes the reply back to onResponseObtained; 9 is
		// the request id given to the controller.
		RestApiController apiController = new RestApiController(context.get(), this, 9);
		apiController.getAutomationRequest(notificationRequest);
	}

	@Override
	public void onResponseObtained(Object response, int requestId, boolean serviceCalled) {
		// Any exception from parsing or dispatch is logged and otherwise dropped, and
		// onErrorObtained is empty, so a failed request produces no other output.
		try {

			Gson mapper = new Gson();
			Push push = mapper.fromJson(response.toString(), Push.class);
			AdvancePush apush = new AdvancePush(push);

			HandlePush handle = HandlePush.getInstance();
			if (handle.getOnPushCallBack() != null)
				handle.getOnPushCallBack().Done(apush);

			System.out.println("<<<<555 get push " + push);
			System.out.println("<<<<555 get response " + response.toString());
			// Tokens are not trimmed, and the three ifs run in token order. With
			// "notification,messagecenter" the notifier gets the push first, and then the
			// message-center actions are stored and removed. With "messagecenter,notification"
			// they are removed before the notifier runs, because both steps share one actions
			// list.
			String[] disp = push.display.split(",");
			for (String str : disp) {
				System.out.println("<<<<555 getting the display str ==  " + str);
				if (str.equalsIgnoreCase("notification")) {
					resolveAutomationNotification(push, response.toString());
				}
				if (str.equalsIgnoreCase("prompt")) {
					resolvePrompt(push, response.toString());
				}
				if (str.equalsIgnoreCase("messagecenter")) {
					resolveMessageCenter(push);
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int requestId) {
	}

	private void resolveAutomationNotification(final Push push, final String response) {
		System.out.println("<<<<555 inside resolve Automation " + push.notificationtype);
		// Any type other than standard or rich, including inapp, produces nothing here.
		if (!push.notificationtype.equalsIgnoreCase("inapp")) {
			if (push.notificationtype.equalsIgnoreCase("standard")) {
				System.out.println("<<<<555 inside resolve standard");
				new CustomAutomationNotifier(context.get()).createStandardNotification(push);
			} else if (push.notificationtype.equalsIgnoreCase("rich")) {
				System.out.println("<<<<555 inside resolve rich");
				new CustomAutomationNotifier(context.get()).createRichNotification(push);
			}
		}

	}
	private void resolvePrompt(final Push push, final String response) {
		final AppPrefrences appPreferences = AppPrefrences.getAppPrefrences();
			// The reply is stored either way. Only when getLive is true is DesktopNotification
			// also started, 1500 ms later, with FLAG_ACTIVITY_NEW_TASK because the Context need
			// not be an Activity. The no-argument Handler binds to the calling thread's Looper.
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
		// actions and data.actions are the same list, so removals here change the Push that later
		// display tokens see.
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
					// Only for isLandingPage "1" is a page from data.page stored, keyed to the id
					// returned by insertMessageContent.
					if(mCenter.isLandingPage.equalsIgnoreCase("1")){
					
						LandingPage lp = getLandingPage(data.page, actions.get(i).action_type);
						dbHandler.insertLandingPage(lp, mid);
					}
					
					// if push is from Message center remove it from the array of actions
					data.actions.remove(actions.get(i));
					// Steps back so the element shifted into slot i is still checked. For [mc,
					// other, mc], index 0 is removed, i returns to 0 for other, and then the mc
					// now at index 1 is removed, leaving [other].
					i--;
					
					
				}
				
			}
			}
	}
	
	
	/**
	 * Linear search that returns the first page whose action_type equals type case-sensitively, or
	 * null when none does.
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
