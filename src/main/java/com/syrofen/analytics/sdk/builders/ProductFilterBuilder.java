/*
 * Collects a category and filter names, then reports them to the EventListener captured at
 * construction. build() sends one productFiltered call and then empties the lists, so the same
 * builder can be reused for the next event. Category id and name carry over between builds.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class ProductFilterBuilder {

	private String categoryId;
	private String categoryName;
	private ArrayList<String> filterList = new ArrayList<String>();
	private ArrayList<String> productList = new ArrayList<String>();
	/**
	 * Taken once from MegoAnalytics; if analytics has not created its listener yet, this builder
	 * never sends anything.
	 */
	private EventListener listener;
	
	protected ProductFilterBuilder() {
		listener = MegoAnalytics.getEventListener();
		if(filterList != null && filterList.size() > 0) {
			filterList.clear();;
		}
		if(productList != null && productList.size() > 0) {
			productList.clear();
		}
	}
	
	public ProductFilterBuilder setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		return this;
	}
	
	public ProductFilterBuilder setCategoryName(final String categoryName) {
		this.categoryName = categoryName;
		return this;
	}
	
	/**
	 * Skips null names and keeps duplicates in the order added.
	 */
	public ProductFilterBuilder setFilter(final String filterName) {
		if(filterList != null && filterName != null) {
			filterList.add(filterName);
		}
		return this;
	}
	
	public void build() {
		if(listener != null) {
			listener.productFiltered(categoryId, categoryName, filterList, productList);
		}
		
		// The listener receives these same list objects, so any reference it keeps sees them
		// emptied once productFiltered returns.
		if(filterList != null && filterList.size() > 0) {
			filterList.clear();;
		}
		if(productList != null && productList.size() > 0) {
			productList.clear();
		}
	}
}
