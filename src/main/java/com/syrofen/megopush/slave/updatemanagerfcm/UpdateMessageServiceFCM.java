/*
 * Forwards the data payload of each incoming FCM message to the push controller's update manager.
 */
package com.syrofen.megopush.slave.updatemanagerfcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrofen.megopush.MegoPushController;

/**
 * Receives FCM messages and passes their data to the update manager.
 */
 public class UpdateMessageServiceFCM extends FirebaseMessagingService {

	private MegoPushController megoPushController;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		System.out.println("UpdateMessageService.onMessageReceived check it is call test" + remoteMessage.getData());

		// A new controller is built from the application context for every message and replaces
		// the previous one in the field.
		megoPushController=new MegoPushController(getApplicationContext());
		megoPushController.getUpdateManager().updateDeviceMessageMevolifeFCM(remoteMessage.getData());
	}
}
