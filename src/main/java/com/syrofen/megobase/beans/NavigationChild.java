/*
 * Gson-mapped navigation entry with page type, title, icon and box id, plus nested sub-entries
 * read from the JSON child key.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationChild implements Serializable
{

	@Expose
	@SerializedName("pagetype")
	public String pagetype;
	@Expose
	@SerializedName("child")
	public List<NavigationSubChild> navigationSubChild=new ArrayList<NavigationSubChild>();

	@Expose
	@SerializedName("icon")
	public String icon;

	@Expose
	@SerializedName("pagetitle")
	public String pagetitle;

	/**
	 * The JSON key boxId is bound to the lowercase field boxid.
	 */
	@Expose
	@SerializedName("boxId")
	public String boxid;

}
