/*
 * Holds the SDK look settings as Gson reads them.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The look of the SDK: theme, animation, colour and the view switches.
 */
public class ConfigDetail {

	@Expose
	@SerializedName("theme")
	public String theme;

	@Expose
	@SerializedName("animation")
	public String animation;

	@Expose
	@SerializedName("colorcode")
	public String colorcode;

	/**
	 * Each switch is kept as a string under its JSON key (for example "isupload" or "israting"),
	 * not as a boolean.
	 */
	@Expose
	@SerializedName("isupload")
	public String isupload;

	@Expose
	@SerializedName("themeType")
	public String themeType;

	@Expose
	@SerializedName("israting")
	public String israting;

	@Expose
	@SerializedName("isview")
	public String isview;
}
