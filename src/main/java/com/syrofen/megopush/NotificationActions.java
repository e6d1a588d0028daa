package com.syrofen.megopush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One action button of a push: its type (storeurl, url, custom, share, deeplink, messagecenter),
 * the link it opens, its label, the text it shares, its icon, and whether it opens a landing page
 * ("1") or acts at once ("0").
 */
public class NotificationActions {

	@Expose
	@SerializedName("action_type")
	public String action_type;

	@Expose
	@SerializedName("redirection_url")
	public String redirection_url;

	@Expose
	@SerializedName("content")
	public String content;

	@Expose
	@SerializedName("content_data")
	public String content_data;

	@Expose
	@SerializedName("isLandingPage")
	public String isLandingPage;

	@Expose
	@SerializedName("icon_url")
	public String icon_url;

}
