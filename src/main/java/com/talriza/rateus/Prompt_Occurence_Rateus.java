package com.talriza.rateus;

import com.google.gson.annotations.SerializedName;

/*
 * One entry of the rating prompt's occurrences: on install day start_days the prompt shows at
 * each visit count listed in counts.
 */

public class Prompt_Occurence_Rateus {

	@SerializedName("start_days")
	public String start_days;

	@SerializedName("counts")
	public String[] counts;
}
