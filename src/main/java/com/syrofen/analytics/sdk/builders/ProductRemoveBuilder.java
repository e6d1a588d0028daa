package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects the fields of one remove-from-cart event. Each setter returns this for chaining.
 */
public final class ProductRemoveBuilder {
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
	 * The listener is captured once here. If it is null, build() does nothing.
	 */
	protected ProductRemoveBuilder() {
		listener = MegoAnalytics.getEventListener();
	}

	public ProductRemoveBuilder setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public ProductRemoveBuilder setCategoryName(final String categoryName) {
		this.categoryName = categoryName;
		return this;
	}

	public ProductRemoveBuilder setProductName(final String productName) {
		this.productName = productName;
		return this;
	}

	public ProductRemoveBuilder setProductBrand(final String productBrand) {
		this.productBrand = productBrand;
		return this;
	}

	public ProductRemoveBuilder setProductVariant(final String productVariant) {
		this.productVariant = productVariant;
		return this;
	}

	public ProductRemoveBuilder setProductPrice(final String productPrice) {
		this.productPrice = productPrice;
		return this;
	}

	public ProductRemoveBuilder setProductQuantity(final String productQuantity) {
		this.productQuantity = productQuantity;
		return this;
	}

	public ProductRemoveBuilder setProductPosition(final String posInList) {
		this.posInList = posInList;
		return this;
	}

	public ProductRemoveBuilder setProductCurrency(final String productCurrency) {
		this.productCurrency = productCurrency;
		return this;
	}

	public ProductRemoveBuilder setProductCoupon(final String productCoupon) {
		this.productCoupon = productCoupon;
		return this;
	}

	/**
	 * Fields are not reset after sending, so calling build() again resends the same values.
	 */
	public void build() {
		if(listener != null) {
			listener.removeFromCart(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
		}
	}
}
