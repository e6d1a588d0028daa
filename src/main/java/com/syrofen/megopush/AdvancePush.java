package com.syrofen.megopush;

import java.util.ArrayList;

/**
 * The push handed to the host app's OnPushCallBack: what it shows and what its buttons do.
 */
public class AdvancePush {

	public String header;
	public String text;
	public String imageurl;
	public String deeplink;
	public String display;
	public ArrayList<NotificationActions> actions;

	public AdvancePush(Push push) {
		this.header = push.header;
		this.text = push.text;
		this.imageurl = push.imageurl;
		this.deeplink = push.deeplink;
		this.display = push.display;
		this.actions = push.actions;
	}

}
