package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.MecomMainView;

import java.util.List;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class RootDetail {

	@Expose
	@SerializedName("show_image")
	public String show_image;
	
	@Expose
	@SerializedName("product_view")
	public String product_view;
	
	/**
	 * The Java name differs from the JSON key "custom_field"; only the key must match the server.
	 */
	@Expose
	@SerializedName("custom_field")
	public String is_customeenable;

	/**
	 * The key "data" maps into this list; an absent key leaves it null.
	 */
	@Expose
	@SerializedName("data")
	public List<MecomMainView> mecomItems;
}
