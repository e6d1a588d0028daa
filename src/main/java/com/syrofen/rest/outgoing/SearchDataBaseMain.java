package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class SearchDataBaseMain {
	
	/**
	 * Filled from the key "data"; an absent key leaves it null.
	 */
	@Expose
	@SerializedName("data")
	public ArrayList<SearchDataBase> data;
}
