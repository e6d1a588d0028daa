/*
 * Holds one search query and sends it on build to the listener MegoAnalytics gave at construction;
 * without a listener nothing is sent.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects the query of one search event.
 */
public final class ProductSearchBuilder {
	private String query;
	private EventListener listener;

	protected ProductSearchBuilder() {
		listener = MegoAnalytics.getEventListener();
	}

	public ProductSearchBuilder setQuery(final String query) {
		this.query = query;
		return this;
	}

	public void build() {
		if(listener != null) {
			listener.productSearched(query);
		}
	}
}
