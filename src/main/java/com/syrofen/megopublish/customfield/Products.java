package com.syrofen.megopublish.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dropdown choice of a variant price request (CustomPriceRequest "id"): the chosen option and
 * the dropdown it belongs to.
 */
public class Products {

	@Expose
	@SerializedName("itemid")
	public String itemid;

	@Expose
	@SerializedName("parentgroupid")
	public String parentgroupid;
}
