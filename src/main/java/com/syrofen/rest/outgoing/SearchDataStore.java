package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The search history, kept as JSON under the "searchdatahistory" preference.
 */
public class SearchDataStore {

	@Expose
	@SerializedName("searchdata")
	public Queue<String> searchdata = new LinkedList<>();
}
