package com.syrofen.megopush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One push as the push server describes it: its texts, images, deeplink, how it is displayed
 * (notification, prompt, inapp, messagecenter), its action buttons and their landing pages.
 * Absent texts come as "NA".
 */
public class Push {

	@Expose
	@SerializedName("notificationtype")
	public String notificationtype;

	@Expose
	@SerializedName("display")
	public String display;

	@Expose
	@SerializedName("header")
	public String header;

	@Expose
	@SerializedName("text")
	public String text;

	@Expose
	@SerializedName("imageurl")
	public String imageurl;

	@Expose
	@SerializedName("bannerurl")
	public String bannerurl;

	@Expose
	@SerializedName("deeplink")
	public String deeplink;

	@Expose
	@SerializedName("color")
	public String color;

	@Expose
	@SerializedName("barId")
	public String barId;

	@Expose
	@SerializedName("promptId")
	public String promptId;

	@Expose
	@SerializedName("isAction")
	public String isAction;

	@Expose
	@SerializedName("strict")
	public String strict;

	@Expose
	@SerializedName("time")
	public long time;

	@Expose
	@SerializedName("actions")
	public ArrayList<NotificationActions> actions;

	@Expose
	@SerializedName("page")
	public ArrayList<LandingPage> page;

}
