/*
 * Declares the events analytics can report. Callers supply the values as strings, or as string
 * lists for filtering. NetHandler is the implementation shown; it turns each call into one event
 * post. Several calls share the same ten product fields, and the wishlist view takes a smaller set
 * of them.
 */
package com.syrofen.analytics;

import java.util.ArrayList;

/**
 * Receiver of every analytics event: MegoAnalytics hands it the app launch, the session setup and
 * the user, and each builder of sdk.builders sends its event through it.
 */
public interface EventListener {

	void appLaunched();

	/**
	 * Reports whether page tracking and session recording are on; NetHandler sends both flags as
	 * one event.
	 */
	void initSegments(boolean pageEnabled, boolean sessionEnabled);

	/**
	 * NetHandler also marks the user as registered for segments when segment analytics is enabled.
	 */
	void registerUser(String tokenKey);

	void productViewed(String categoryId, String categoryName, String productCubeId);

	void productClicked(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency);

	void addToCart(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon);

	void removeFromCart(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon);

	void productSearched(String query);

	/**
	 * The only event carrying lists; NetHandler sends both as JSON arrays.
	 */
	void productFiltered(String categoryId, String categoryName, ArrayList<String> filters, ArrayList<String> products);

	/**
	 * Takes no category name, currency or coupon, unlike the other product events.
	 */
	void wishListViewed(String categoryId, String productName, String brand, String variant, String price, String quantity, String position);

	void addToWishList(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon);

	void removeFromWishList(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon);
}
