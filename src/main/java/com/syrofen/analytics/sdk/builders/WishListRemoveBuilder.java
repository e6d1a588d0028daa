/*
 * Holds the fields of one wish-list removal and passes them to the listener's removeFromWishList
 * when build() runs. Setters store their argument and return this for chaining. Nothing is
 * validated, and build() sends the values exactly as set, nulls included.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public class WishListRemoveBuilder {
	private String categoryId;
	private String categoryName;
	private String productName;
	private String productBrand;
	private String productVariant;
	private String productPrice;
	private String productQuantity;
	private String posInList;
	private String productCurrency;
	private String productCoupon;
	/**
	 * Captured from MegoAnalytics in the constructor; if it is null, build() silently does
	 * nothing.
	 */
	private EventListener listener;
	
	protected WishListRemoveBuilder() {
		listener = MegoAnalytics.getEventListener();
	}
	
	public WishListRemoveBuilder setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		return this;
	}
	
	public WishListRemoveBuilder setProductName(final String productName) {
		this.productName = productName;
		return this;
	}
	
	public WishListRemoveBuilder setProductBrand(final String brand) {
		this.productBrand = brand;
		return this;
	}
	
	public WishListRemoveBuilder setProductVariant(final String variant) {
		this.productVariant = variant;
		return this;
	}
	
	public WishListRemoveBuilder setProductPrice(final String price) {
		this.productPrice = price;
		return this;
	}
	
	public WishListRemoveBuilder setProductQuantity(final String quantity) {
		this.productQuantity = quantity;
		return this;
	}
	
	/**
	 * Stored as posInList, which build() passes as the eighth argument.
	 */
	public WishListRemoveBuilder setProductPosition(final String position) {
		this.posInList = position;
		return this;
	}
	
	/**
	 * Does not reset any field, so a second call sends the same values again unless setters change
	 * some of them first.
	 */
	public void build() {
		if(listener != null) {
			listener.removeFromWishList(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
		}
	}
}
