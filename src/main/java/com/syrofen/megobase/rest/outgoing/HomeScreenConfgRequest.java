/*
 * Builds the body for the default-pages config call: action is fixed to GetDefaultPagesConfig,
 * storeid stays NA, and the member id and token come from the stored authorisation preferences.
 * Gson turns the public fields into JSON under their serialized names.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class HomeScreenConfgRequest{
	
	@Expose
	@SerializedName("action")
	public String action;
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("storeid")
	public String storeid;
	
	public HomeScreenConfgRequest(Context contxt){
		// The empty strings last only until the preference reads below replace them.
		action = "GetDefaultPagesConfig";
		mewardid = "";
		tokenkey = "";
		storeid = "NA";
		AuthorisedPreference pref = new AuthorisedPreference(contxt);
		mewardid = pref.getMewardId();
		tokenkey = pref.getTokenKey();
		System.out.println("<<<checking fetchConfig MegoBaseController mewardid" + mewardid);
		System.out.println("<<<checking fetchConfig MegoBaseController tokenkey" + (tokenkey != null && !tokenkey.isEmpty() ? " set" : " missing"));
	}
}
