/*
 * Builds the body of a "nextlevel" request for one box, sent with the store id, token key and
 * meward id.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * Next-level request of a box; the sibling of GetNextPageDetailWeb that sends the box under
 * "boxid", as GetRootDetail does beside GetRootDetail_web.
 */
public class GetNextPageDetail {

	@Expose
	@SerializedName("action")
	public String action;

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("boxid")
	public String boxid;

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

	/**
	 * Action is always "nextlevel" and country always "IN". The store id, token key and meward id
	 * are copied from MainApplication once, here, so later changes there do not reach an object
	 * that is already built.
	 */
	public GetNextPageDetail(String id, String type, String boxID, String page) {
		this.action = "nextlevel";
		this.id = id;
		this.type = type;
		this.boxid = boxID;
		this.country = "IN";
		this.storeid = MainApplication.getStoreId();
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();
		this.page = page;
	}

	/**
	 * A request without a page number: page is left null, and every other field is filled as in
	 * the four-argument constructor.
	 */
	public GetNextPageDetail(String id, String type, String boxID) {
		this(id, type, boxID, null);
	}
}
