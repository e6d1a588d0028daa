/*
 * Turns an incoming message map into a NotificationRequest and starts the listener that matches
 * its type. Only a non-null type leads to dispatch, and the listener object is built only for what
 * its constructor does; nothing keeps it.
 */
package com.syrofen.megopush.slave.bean;

import android.content.Context;

import com.syrofen.megopush.slave.pushlistener.AutomationPushListener;
import com.syrofen.megopush.slave.pushlistener.CustomPushListener;
import com.syrofen.megopush.slave.pushlistener.EventPushListener;
import com.syrofen.megopush.slave.pushlistener.LocationPushListener;
import com.syrofen.megopush.slave.pushlistener.TrialPushListener;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;

import java.util.Map;

public class NotificationListener {

    private NotificationRequest notificationRequest;
    private Context context;

    public NotificationListener(Context context, Map<String, String> stringStringMap) {
        notificationRequest = new NotificationRequest(stringStringMap);
        this.context = context;
        System.out.println("UpdateMessageService.onMessageReceived check it is call test2");
        // A message without a type is dropped here, because handleNotificationDetail compares the
        // type without a null check.
        if (notificationRequest.notificationType != null)
            handleNotificationDetail(notificationRequest);
    }

    /**
     * Types are matched ignoring case, so "Event" and "EVENT" both start the event listener; any
     * other type does nothing. The test uses the argument's type, but the listener receives the
     * request stored by the constructor.
     */
    public void handleNotificationDetail(NotificationRequest notificationRequest) {
        System.out.println("152 type obtained is here " + notificationRequest.notificationType);
        if (notificationRequest.notificationType.equalsIgnoreCase("trial"))
            new TrialPushListener(context, this.notificationRequest);
        else if (notificationRequest.notificationType.equalsIgnoreCase("event"))
            new EventPushListener(context, this.notificationRequest);
        else if (notificationRequest.notificationType.equalsIgnoreCase("location_notify"))
            new LocationPushListener(context, this.notificationRequest);
        else if (notificationRequest.notificationType.equalsIgnoreCase("automation"))
            new AutomationPushListener(context, this.notificationRequest);
        else if(notificationRequest.notificationType.equalsIgnoreCase("custom"))
           new CustomPushListener(context,this.notificationRequest);

    }
}
