package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A third-level entry of the config's navigation, keyed as NavigationChild is.
 */
public class NavigationSubChild implements Serializable
{
	@Expose
	@SerializedName("pagetype")
	public String pagetype;

	@Expose
	@SerializedName("icon")
	public String icon;

	@Expose
	@SerializedName("pagetitle")
	public String pagetitle;

	@Expose
	@SerializedName("boxId")
	public String boxid;
}
