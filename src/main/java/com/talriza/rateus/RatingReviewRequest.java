/*
 * Request body for fetching the review configuration: action is fixed to "review", and the
 * constructor fills the id and token from AuthorisedPreference when the request is created.
 */
package com.talriza.rateus;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class RatingReviewRequest {
	
	@SerializedName("action")
	public String action="review";
	
	
	@SerializedName("tokenkey")
	public String tokenkey="";
	
	@SerializedName("mewardid")
	public String mewardid="";
	
	public RatingReviewRequest(Context context) {
		AuthorisedPreference share=new AuthorisedPreference(context);
		mewardid=share.getMewardId();
		tokenkey=share.getTokenKey();
	}

}
