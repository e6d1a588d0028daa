/*
 * Gson and Serializable bean for one top-level navigation entry, filled from the keys named in
 * SerializedName; its "child" array is read into navigationChild.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A first-level entry of the config's navigation; its "child" entries are NavigationChild.
 */
public class Navigation implements Serializable
{
	@Expose
	@SerializedName("pagetype")
	public String pagetype;

	/**
	 * Starts as an empty list, so an entry made with new iterates zero children rather than
	 * failing.
	 */
	@Expose
	@SerializedName("child")
	public List<NavigationChild> navigationChild=new ArrayList<NavigationChild>();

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
