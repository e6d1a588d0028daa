package com.syrofen.megopush.slave.updatemanagerfcm;

import android.content.Context;

import com.syrofen.megopush.slave.bean.NotificationListener;

import java.util.Map;

/**
 * Hands each push message received from FCM to a NotificationListener, which fetches and shows
 * the push.
 */
public class UpdateManager {

	private Context context;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void updateDeviceMessageMevolifeFCM(Map<String, String> data) {
		new NotificationListener(context, data);
	}

}
