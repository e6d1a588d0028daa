/*
 * Builds the getconfig request body from two stores: the member id and token come from the
 * authorisation preferences, while the coordinates, config type and store id come from the shared
 * MegoBase preference singleton.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;

public class MebasedRequest{
	
	@Expose
	@SerializedName("tokenkey")
	private String tokenkey;
	
	@Expose
	@SerializedName("mewardid")
	private String mewardid;
	
	@Expose
	@SerializedName("action")
	String action="getconfig";
	
	@Expose
	@SerializedName("latitude")
	private String latitude;
	
	@Expose
	@SerializedName("longitude")
	private String longitude;
	
	@Expose
	@SerializedName("type")
	private String type;
	
	@Expose
	@SerializedName("storeid")
	private String storeid;

	public MebasedRequest(Context contxt) {
		 // These blank placeholders, and the NA store id, are replaced by whatever the preference
		 // getters below return.
		 tokenkey		= " ";
		 mewardid		= " ";
		 latitude		= " ";
		 longitude		= " ";
		 type			= " ";
		 storeid        = "NA";
		 AuthorisedPreference pref	=	new AuthorisedPreference(contxt);
		 MeSharedPrefMegoBase share	=	MeSharedPrefMegoBase.getInstance(contxt);
		 mewardid  		= 	pref.getMewardId();
		 tokenkey		= 	pref.getTokenKey();
		 longitude		= 	share.getlongitude();
		 latitude		= 	share.getlatitude();
		 type			=   share.getConfigType();
		 storeid		= 	share.getConfigstoreType();
		 
	}
	
}
