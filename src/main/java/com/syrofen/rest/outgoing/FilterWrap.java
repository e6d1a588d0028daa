/*
 * Wraps a list of untyped filter objects under the single JSON key "filterall".
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterWrap {

	@Expose
	@SerializedName("filterall")
	public ArrayList<Object> filterall;	
}
