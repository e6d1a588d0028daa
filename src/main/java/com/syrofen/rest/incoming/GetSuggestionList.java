/*
 * Builds a "getsearchdetail" request for search suggestions, pairing the search text with the
 * store id, token key and meward id taken from MainApplication when the object is constructed.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class GetSuggestionList {
	
	@Expose
	@SerializedName("action")
	public String action;
	
	@Expose
	@SerializedName("searchdata")
	public String searchdata;
	
	@Expose
	@SerializedName("storeid")
	public String storeid;
	
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	public GetSuggestionList(String searchdata, int type) {
		super();
		this.action = "getsearchdetail";
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();
		this.searchdata = searchdata;
		// The store id is copied without any null or empty check, so whatever MainApplication
		// holds is sent as is.
		this.storeid = MainApplication.getStoreId();
	}
}
