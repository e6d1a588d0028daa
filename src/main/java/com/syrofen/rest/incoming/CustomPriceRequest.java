/*
 * Builds a Gson-serializable request with the action "productstock". It carries a list of products
 * under the JSON key "id", a parent box id, and the mewardkey and tokenkey values read from
 * AuthorisedPreference when the object is constructed.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.customfield.Products;

import java.util.ArrayList;

public class CustomPriceRequest {
	
	@Expose
	@SerializedName("action")
	public String action;
	
	@Expose
	@SerializedName("id")
	public ArrayList<Products> productses;
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;	
	
	@Expose
	@SerializedName("parentboxid")
	public String parentboxid;
	
	public CustomPriceRequest(Context context, ArrayList<Products> product, String parentBoxid) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getString("mewardkey");
		tokenkey = preference.getString("tokenkey");
		productses = new ArrayList<Products>();
		action = "productstock";		
		// Copies the caller's products into a fresh list, so adding or removing items later does
		// not change this request; a null list throws here.
		productses.addAll(product);
		parentboxid = parentBoxid;
	}
}
