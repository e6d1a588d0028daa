package com.syrofen.megopublish.util.db;

/**
 * One row of MegoPublishDatabase's product_table: a recently viewed item.
 */
public class ProductDetail {

	public String boxid;
	public String title;
	public String image_url;
}
