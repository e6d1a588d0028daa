/*
 * Gathers one cart event's fields through chained setters, in any order, and on build passes them
 * to the event listener that MegoAnalytics held when the builder was made. The removal flag, fixed
 * at construction, picks whether build reports a removal or an addition, and fields never set go
 * out as null.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects the fields of one add-to-cart event, or of one remove-from-cart event when made as a
 * removal. Each setter returns this for chaining.
 */
public final class ProductAddBuilder {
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
	private EventListener listener;
	/**
	 * Final and set only by the constructor, so one instance reports a single direction; a new
	 * builder is needed for the other.
	 */
	private final boolean removal;

	protected ProductAddBuilder() {
		// The no-argument form makes an add-to-cart builder.
		this(false);
	}

	protected ProductAddBuilder(boolean removal) {
		// Read once here: a listener registered later is not seen by this builder, and a null one
		// makes build send nothing.
		listener = MegoAnalytics.getEventListener();
		this.removal = removal;
	}

	public ProductAddBuilder setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public ProductAddBuilder setCategoryName(final String categoryName) {
		this.categoryName = categoryName;
		return this;
	}

	public ProductAddBuilder setProductName(final String productName) {
		this.productName = productName;
		return this;
	}

	public ProductAddBuilder setProductBrand(final String productBrand) {
		this.productBrand = productBrand;
		return this;
	}

	public ProductAddBuilder setProductVariant(final String productVariant) {
		this.productVariant = productVariant;
		return this;
	}

	public ProductAddBuilder setProductPrice(final String productPrice) {
		this.productPrice = productPrice;
		return this;
	}

	public ProductAddBuilder setProductQuantity(final String productQuantity) {
		this.productQuantity = productQuantity;
		return this;
	}

	/**
	 * Kept as posInList and passed to the listener as the eighth argument, right after the
	 * quantity.
	 */
	public ProductAddBuilder setProductPosition(final String posInList) {
		this.posInList = posInList;
		return this;
	}

	public ProductAddBuilder setProductCurrency(final String productCurrency) {
		this.productCurrency = productCurrency;
		return this;
	}

	public ProductAddBuilder setProductCoupon(final String productCoupon) {
		this.productCoupon = productCoupon;
		return this;
	}

	public void build() {
		// With no listener the event is dropped without error. Fields are not reset, so a second
		// build sends the same event again.
		if(listener != null) {
			if(removal)
				listener.removeFromCart(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
			else
				listener.addToCart(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
		}
	}
}
