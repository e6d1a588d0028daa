package com.syrofen.megopush.slave.bean;

/**
 * Keys inside a push message's "message" entry.
 */
public class FieldType {

	public static final String NOTIFICATION_ID = "notification_id";
	public static final String NOTIFICATION_TYPE = "notificationtype";

}
