/*
 * Builds a "filtersearchhome" request carrying a list of filter objects, a page value, and the
 * store id, token key and meward id read from MainApplication when the object is constructed.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class FilterSearchDataHome {

	@Expose
	@SerializedName("action")
	public String action;

	@Expose
	@SerializedName("filter")
	public ArrayList<Object> filter;
	
	@Expose
	@SerializedName("storeid")
	public String storeid;
	
	@Expose
	@SerializedName("page")
	public String page;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	
	public FilterSearchDataHome(ArrayList<Object> filter, String page) {
		super();
		this.action = "filtersearchhome";
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();
		// The filter list is kept by reference, and because its elements are declared as Object,
		// Gson serializes each one by its runtime type.
		this.filter = filter;
		this.page = page;
		this.storeid = MainApplication.getStoreId();
	}
}
