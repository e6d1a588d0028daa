package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects the fields of one product-view event. Each setter returns this for chaining.
 */
public final class ProductViewBuilder {
	private String categoryId;
	private String categoryName;
	private String productCubeId;
	private EventListener listener;

	/**
	 * The listener is captured once here. If it is null, build() does nothing.
	 */
	protected ProductViewBuilder() {
		listener = MegoAnalytics.getEventListener();
	}

	public ProductViewBuilder setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public ProductViewBuilder setCategoryName(final String categoryName) {
		this.categoryName = categoryName;
		return this;
	}

	public ProductViewBuilder setProductCubeId(final String productCubeId) {
		this.productCubeId = productCubeId;
		return this;
	}

	/**
	 * Fields are not reset after sending, so the category stays set for the next product.
	 */
	public void build() {
		if(listener != null) {
			listener.productViewed(categoryId, categoryName, productCubeId);
		}
	}
}
