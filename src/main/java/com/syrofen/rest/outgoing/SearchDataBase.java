package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search suggestion of the "getsearchdetail" reply: a category or a product.
 */
public class SearchDataBase {

	@Expose
	@SerializedName("boxid")
	public String boxid;

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("type")
	public String type;
}
