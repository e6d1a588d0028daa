/*
 * Plain holder for filter selections: tags, discount and price lists, a category and
 * subcategories.
 */
package com.syrofen.megopublish.filter;

import java.util.ArrayList;

public class ApplyFilterReq {
	
	
	public ArrayList<Object> tags;
	public ArrayList<Object> discount;
	public ArrayList<Object> price;
	public String category;
	ArrayList<String> subcategory;

}
