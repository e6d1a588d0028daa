/*
 * Serves as the single access point for event builders. Each getter forwards to the matching
 * static factory in Builder, so every call returns a new builder rather than a shared one. The
 * singleton holds no state of its own. Callers such as EventId chain setters on the returned
 * builder and finish with build().
 */
package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.Builder;
import com.syrofen.analytics.sdk.builders.ProductAddBuilder;
import com.syrofen.analytics.sdk.builders.ProductClickBuilder;
import com.syrofen.analytics.sdk.builders.ProductFilterBuilder;
import com.syrofen.analytics.sdk.builders.ProductSearchBuilder;
import com.syrofen.analytics.sdk.builders.ProductViewBuilder;
import com.syrofen.analytics.sdk.builders.WishListAddBuilder;
import com.syrofen.analytics.sdk.builders.WishListBuilder;
import com.syrofen.analytics.sdk.builders.WishListRemoveBuilder;

public final class MegoTracker {
	
	private static MegoTracker tracker;

	private MegoTracker() {}
	
	/**
	 * Created lazily on first call; because it has no fields, any instance behaves the same.
	 */
	public static MegoTracker getInstance() {
		if(tracker == null) {
			tracker = new MegoTracker();
		}
		return tracker;
	}
	
	/**
	 * Returns the add form. getProductRemoveBuilder returns the same type, so the getter, not the
	 * type, decides which event build() sends.
	 */
	public ProductAddBuilder getProductAddBuilder() {
		return Builder.getProductAddBuilder();
	}
	
	/**
	 * Returns a new add builder made as a removal: its build() sends a remove-from-cart event.
	 */
	public ProductAddBuilder getProductRemoveBuilder() {
		return Builder.getProductRemoveBuilder();
	}
	
	public ProductClickBuilder getProductClickBuilder() {
		return Builder.getProductClickBuilder();
	}
	
	public ProductFilterBuilder getProductFilterBuilder() {
		return Builder.getProductFilterBuilder();
	}
	
	public ProductViewBuilder getProductViewBuilder() {
		return Builder.getProductViewBuilder();
	}
	
	public ProductSearchBuilder getProductSearchBuilder() {
		return Builder.getProductSearchBuilder();
	}
	
	public WishListBuilder getWishListBuilder() {
		return Builder.getWishListBuilder();
	}
	
	public WishListAddBuilder getWishListAddBuilder() {
		return Builder.getWishListAddBuilder();
	}
	
	public WishListRemoveBuilder getWishListRemoveBuilder() {
		return Builder.getWishListRemoveBuilder();
	}
	
}
