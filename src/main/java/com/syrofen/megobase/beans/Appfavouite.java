/*
 * Gson-mapped favourite flag and its label; isfavourite stays the raw string from the JSON.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Appfavouite implements Serializable
{
	@Expose
	@SerializedName("isfavourite")
	public String isfavourite;

	@Expose
	@SerializedName("text")
	public String text;

}
