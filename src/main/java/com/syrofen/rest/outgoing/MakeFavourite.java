/*
 * Builds the "favourite" request body. The type field picks the operation and cubeid names the
 * item it applies to.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Adds ("Add"), removes ("Delete") or lists ("Getlist") the favourites of the installation.
 */
public class MakeFavourite {

	@Expose
	@SerializedName("action")
	public String action;

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("cubeid")
	public String cubeid;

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
	 * The meward id and token key come from AuthorisedPreference, under "mewardkey" and
	 * "tokenkey". The store id comes from MainApplication. favAction is stored in type exactly as
	 * given, with no check.
	 */
	public MakeFavourite(Context context, String cubeId, String favAction) {
		action = "favourite";
		AuthorisedPreference awareMePreference = new AuthorisedPreference(context);
		mewardid = awareMePreference.getString("mewardkey");
		tokenkey = awareMePreference.getString("tokenkey");
		this.type = favAction;
		this.cubeid = cubeId;
		storeid = MainApplication.getStoreId();
	}
}
