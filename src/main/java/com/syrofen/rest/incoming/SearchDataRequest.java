/*
 * Builds a "searchdata" request that searches within one box. It sends the search text, the box id
 * under the JSON key "catboxid", the store id from MainApplication, and credentials read from
 * AuthorisedPreference.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class SearchDataRequest {
	
	@Expose
	@SerializedName("action")
	public String action;
	
	@Expose
	@SerializedName("searchdata")
	public String searchdata;
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	
	
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("catboxid")
	public String boxID;
	
	@Expose
	@SerializedName("storeid")
	public String storeid;

	public SearchDataRequest(Context context, 
			String searchdata, String boxID) {
		action = "searchdata";
		// The credentials come from the preference store under "mewardkey" and "tokenkey", so a
		// context is required; the store id comes from MainApplication instead.
		AuthorisedPreference awareMePreference = new AuthorisedPreference(context);
		mewardid = awareMePreference.getString("mewardkey");
		tokenkey = awareMePreference.getString("tokenkey");
		this.searchdata = searchdata;
		this.boxID = boxID;
		storeid = MainApplication.getStoreId();
	}
}
