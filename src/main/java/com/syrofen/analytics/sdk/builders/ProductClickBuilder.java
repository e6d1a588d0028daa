/*
 * Gathers product-click fields through chained setters and sends them in a single call to the
 * analytics listener. The builder is final and its constructor protected, so only code in this
 * package can create one. Fields not set stay null and are passed on as null; NetHandler then
 * leaves those keys out of the event's data.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects the fields of one product-click event. Each setter returns this for chaining.
 */
public final class ProductClickBuilder {
	/**
	 * Every field starts null, so unset values reach the listener as null.
	 */
	private String categoryId;
	private String categoryName;
	private String productName;
	private String productBrand;
	private String productVariant;
	private String productPrice;
	private String productQuantity;
	private String posInList;
	private String productCurrency;
	/**
	 * Fixed at construction, so a listener registered with MegoAnalytics after this builder exists
	 * is not used by it.
	 */
	private EventListener listener;

	/**
	 * The listener is captured once here. If it is null, build() does nothing.
	 */
	protected ProductClickBuilder() {
		// Reading the listener here, not in build, ties each builder to whatever was registered
		// when it was made.
		listener = MegoAnalytics.getEventListener();
	}

	public ProductClickBuilder setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public ProductClickBuilder setCategoryName(final String categoryName) {
		this.categoryName = categoryName;
		return this;
	}

	public ProductClickBuilder setProductName(final String productName) {
		this.productName = productName;
		return this;
	}

	public ProductClickBuilder setProductBrand(final String productBrand) {
		this.productBrand = productBrand;
		return this;
	}

	public ProductClickBuilder setProductVariant(final String productVariant) {
		this.productVariant = productVariant;
		return this;
	}

	public ProductClickBuilder setProductPrice(final String productPrice) {
		this.productPrice = productPrice;
		return this;
	}

	public ProductClickBuilder setProductQuantity(final String productQuantity) {
		this.productQuantity = productQuantity;
		return this;
	}

	public ProductClickBuilder setProductPosition(final String posInList) {
		this.posInList = posInList;
		return this;
	}

	public ProductClickBuilder setProductCurrency(final String productCurrency) {
		this.productCurrency = productCurrency;
		return this;
	}

	/**
	 * Fields are not reset after sending, so calling build() again resends the same values.
	 */
	public void build() {
		// With no listener the set fields are dropped without error.
		if(listener != null) {
			// The click event has no coupon argument; NetHandler fills that slot with null, so no
			// coupon key is sent.
			listener.productClicked(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency);
		}
	}
}
