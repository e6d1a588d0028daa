/*
 * Gson-mapped part of the app config holding the contact block and navigation entries; navigation
 * starts as an empty list before parsing.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Appfunctions implements Serializable 
{

	@Expose
	@SerializedName("contact")
	public Contact contact;

	@Expose
	@SerializedName("navigation")
	public List<Navigation> navigation=new ArrayList<Navigation>();
	


}
