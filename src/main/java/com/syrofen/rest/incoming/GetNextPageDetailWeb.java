/*
 * Builds a "nextlevel" request for one page of a box's contents, sending the box id as
 * "friendlykey", a fixed country of "IN", and the store id, token key and meward id read from
 * MainApplication when the object is constructed.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetNextPageDetailWeb {
	
	@Expose
	@SerializedName("action")
	public String action;
	
	@Expose
	@SerializedName("type")
	public String type;
	
	@SerializedName("id")
	public String id;
	
	@Expose
	@SerializedName("friendlykey")
	public String friendlykey;
	
	@Expose
	@SerializedName("storeid")
	public String storeid;
	
	@Expose
	@SerializedName("country")
	public String country;
	
	@Expose
	@SerializedName("page")
	public String page;
	
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid;	
	
	
	public GetNextPageDetailWeb(String id, String type, String boxID, String page) {		
		this.action = "nextlevel";
		this.id = id;
		this.type = type;
		this.friendlykey = boxID;
		this.country = "IN";
		this.storeid = MainApplication.getStoreId();
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();
		this.page = page;
	}	
}
