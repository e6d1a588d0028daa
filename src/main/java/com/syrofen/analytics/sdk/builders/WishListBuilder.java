/*
 * Gathers one wishlist product's fields by chained setters and on build reports them as a
 * wishlist-viewed event to the listener MegoAnalytics returned when the builder was made. Unset
 * fields go out as null, and with no listener the event is dropped.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects the fields of one wishlist event. Each setter returns this for chaining.
 */
public final class WishListBuilder {
	private String categoryId;
	private String productName;
	private String productBrand;
	private String productVariant;
	private String productPrice;
	private String productQuantity;
	private String posInList;
	private EventListener listener;

	protected WishListBuilder() {
		// Captured once; a listener registered after this point is not used by this builder.
		listener = MegoAnalytics.getEventListener();
	}

	public WishListBuilder setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public WishListBuilder setProductName(final String productName) {
		this.productName = productName;
		return this;
	}

	public WishListBuilder setProductBrand(final String productBrand) {
		this.productBrand = productBrand;
		return this;
	}

	public WishListBuilder setProductVariant(final String productVariant) {
		this.productVariant = productVariant;
		return this;
	}

	public WishListBuilder setProductPrice(final String productPrice) {
		this.productPrice = productPrice;
		return this;
	}

	public WishListBuilder setProductQuantity(final String productQuantity) {
		this.productQuantity = productQuantity;
		return this;
	}

	public WishListBuilder setProductPosition(final String posInList) {
		this.posInList = posInList;
		return this;
	}

	/**
	 * Fields stay set after sending, so building again reports the same values a second time.
	 */
	public void build() {
		if(listener != null) {
			listener.wishListViewed(categoryId, productName, productBrand, productVariant, productPrice, productQuantity, posInList);
		}
	}
}
