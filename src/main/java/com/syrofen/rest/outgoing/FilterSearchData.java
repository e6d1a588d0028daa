/*
 * Builds a "filtersearch" request that sends a category cube id under the JSON key "catcubeid" and
 * a list of selected attribute ids, along with the token key and meward id from MainApplication.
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
public class FilterSearchData {

	@Expose
	@SerializedName("action")
	public String action;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("attributeid")
	public ArrayList<String> attributeid;

	@Expose
	@SerializedName("catcubeid")
	public String catcubeid;

	public FilterSearchData(String cube_id, ArrayList<String> attributeid) {
		super();

		this.action = "filtersearch";
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();

		this.catcubeid = cube_id;
		// The attribute list is stored by reference, so changes the caller makes before
		// serialization appear in the request.
		this.attributeid = attributeid;
	}
}
