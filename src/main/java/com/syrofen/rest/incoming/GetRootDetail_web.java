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
public class GetRootDetail_web {

	@Expose
	@SerializedName("action")
	public String action;

	@Expose
	@SerializedName("storeid")
	public String storeid;

	@Expose
	@SerializedName("friendlykey")
	public String friendlykey;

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
	 * Same payload as GetRootDetail, except the box id goes under "friendlykey".
	 */
	public GetRootDetail_web() {
		super();
		this.action = "getrootdetail";
		this.country = "IN";
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();

		// A null or "" store id throws NullPointerException here, so every built instance carries
		// a non-empty storeid.
		if (MainApplication.getStoreId() == null
				|| MainApplication.getStoreId().equalsIgnoreCase("")) {
			// Deliberately fails when no store id is set
			String length = null;
			length.length();
		} else
			this.storeid = MainApplication.getStoreId();
	}

	/**
	 * Adds page; the no-argument form leaves page null.
	 */
	public GetRootDetail_web(String page) {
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
		// Stored in friendlykey, so it goes out under that JSON key, not "boxid".
		this.friendlykey = boxid;
	}
}
