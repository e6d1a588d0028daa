/*
 * Holds the rating prompt configuration that Gson builds from the server response, with
 * SerializedName mapping JSON keys onto differently named fields. Field initializers act as
 * defaults when a key is absent.
 */
package com.talriza.rateus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
 * Class keeping the configuration for the rating prompt
 */

public class RatingReview {

	
	@SerializedName("prompt")
	public String ratingprompt="NA";
	
	@SerializedName("rate_email")
	public String rate_email="NA";
	@SerializedName("prompt_occurence")
	public ArrayList<Prompt_Occurence_Rateus> prompt_occurence;
	
	@SerializedName("skips_status")
	public String user_skips_status="1";
	
	@SerializedName("skip_count")
	public int user_skip_count;
	
	
	/**
	 * A value of 1 turns on the skip and dont-show limits in PromptsRateUtility.showHelpDesk; any
	 * other value checks only prompt_occurence.
	 */
	@SerializedName("limit_status")
	public int limit_status;
	
	@SerializedName("dontshow_status")
	public int dont_show_status=0;
	@SerializedName("prompts_count")
	public int dont_show_count=1;
	@SerializedName("limit_days")
	public int dont_show_days=1;
	@SerializedName("boxid")
	public String boxid="NA";
}
