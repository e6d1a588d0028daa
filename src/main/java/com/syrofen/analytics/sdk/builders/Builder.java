/*
 * Provides static factories for every builder, and each call makes a fresh instance. The builder
 * constructors shown are protected, so code outside this package obtains builders through here.
 */
package com.syrofen.analytics.sdk.builders;

public final class Builder {
	
	public static ProductSearchBuilder getProductSearchBuilder() {
		return new ProductSearchBuilder();
	}
	
	public static ProductFilterBuilder getProductFilterBuilder() {
		return new ProductFilterBuilder();
	}
	
	public static ProductViewBuilder getProductViewBuilder() {
		return new ProductViewBuilder();
	}
	
	public static ProductAddBuilder getProductAddBuilder() {
		return new ProductAddBuilder();
	}
	
	/**
	 * Returns the same class as getProductAddBuilder; the true argument is the only difference.
	 */
	public static ProductAddBuilder getProductRemoveBuilder() {
		return new ProductAddBuilder(true);
	}
	
	public static ProductClickBuilder getProductClickBuilder() {
		return new ProductClickBuilder();
	}
	
	public static WishListBuilder getWishListBuilder() {
		return new WishListBuilder();
	}
	
	public static WishListAddBuilder getWishListAddBuilder() {
		return new WishListAddBuilder();
	}
	
	public static WishListRemoveBuilder getWishListRemoveBuilder() {
		return new WishListRemoveBuilder();
	}
}
