/*
 * Builds the "getfilter" request body for one box.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * Asks for the filter definition of a box: its filter names and their values.
 */
public class GetFilterData {

	@Expose
	@SerializedName("action")
	public String action;

	/**
	 * The box id travels under the key "catcubeid", not "boxid".
	 */
	@Expose
	@SerializedName("catcubeid")
	public String catcubeid;

	@Expose
	@SerializedName("storeid")
	public String storeid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	/**
	 * The store id, token key and meward id are read from MainApplication when the object is
	 * built, not when it is sent.
	 */
	public GetFilterData(String boxid) {
		this.action = "getfilter";
		this.catcubeid = boxid;
		this.storeid = MainApplication.getStoreId();
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();
	}
}
