/*
 * Builds a notification request from a push data map: the "message" entry is parsed as JSON, the
 * notification id and type strings are copied from it, and the locale comes from the utility
 * helper. A JSONException is printed and swallowed, so the object is still created with whichever
 * fields were set before the failure.
 */
package com.syrofen.megopush.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.slave.bean.FieldType;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification id and type read from the "message" entry of a push payload,
 * together with the current locale.
 * */

public class NotificationRequest {

	@SerializedName("notification_id")
	@Expose
	public String notification_id;

	@SerializedName("notificationtype")
	@Expose
	public String notificationType;

	@SerializedName("locale")
	@Expose
	public String locale;
	
	public NotificationRequest(Map<String, String> bundle) {
	     try {
	    	 String bundlevalue=bundle.get("message");
	    	 JSONObject jsonObject=new JSONObject(bundlevalue);
	    	 this.notification_id=jsonObject.getString(FieldType.NOTIFICATION_ID);
	    	 this.notificationType=jsonObject.getString(FieldType.NOTIFICATION_TYPE);
	    	 // The locale is set only after both JSON fields have been read, so any JSONException
	    	 // leaves it null.
	    	 this.locale= Utility.getCurrentLocale();
		  }
		  
		  catch (JSONException e) {

			  System.out.println("got json exception is here "+e);
			  e.printStackTrace();
			
		}
	  }

}
