package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * This class is POJO Class for collecting primary method of Post Request
 * Action type(action).
 * 
 * 
 */
public class GetRootDetail {

	@Expose
	@SerializedName("action")
	public String action;

	@Expose
	@SerializedName("storeid")
	public String storeid;

	@Expose
	@SerializedName("boxid")
	public String boxid;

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
	 * Builds a root-detail request with no page and no box.
	 */
	public GetRootDetail() {
		super();
		this.action = "getrootdetail";
		this.country = "IN";
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();

		// A null or "" store id throws NullPointerException here, so no instance is ever built
		// without a non-empty storeid.
		if (MainApplication.getStoreId() == null
				|| MainApplication.getStoreId().equalsIgnoreCase("")) {
			// Deliberately fails when no store id is set
			String length = null;
			length.length();
		} else
			this.storeid = MainApplication.getStoreId();
	}

	/**
	 * Same as the no-argument form, but also sets page; there page stays null.
	 */
	public GetRootDetail(String page) {
		super();
		this.action = "getrootdetail";
		this.country = "IN";
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();
		this.page = page;

		if (MainApplication.getStoreId() == null
				|| MainApplication.getStoreId().equalsIgnoreCase("")) {
			// Deliberately fails when no store id is set
			String length = null;
			length.length();
		} else
			this.storeid = MainApplication.getStoreId();
	}

	/**
	 * @param boxid
	 *            the boxid to set
	 */
	public void setBoxid(String boxid) {
		// boxid stays null until this is called.
		this.boxid = boxid;
	}
}
