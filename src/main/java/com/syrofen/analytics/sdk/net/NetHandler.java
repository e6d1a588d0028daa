/*
 * Implements the analytics listener by turning each event call into one JSON POST on a Volley
 * queue. Event methods only choose an event name and build key/value pairs, product fields through
 * product(); send does the work. send rereads the authorisation preferences each time, so enabling
 * analytics or a new host takes effect on the next event. Launch times and the session count are
 * kept in the watermark preferences passed to the first getInstance call.
 */
package com.syrofen.analytics.sdk.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.syrofen.analytics.EventListener;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.watermark.WatermarkPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The EventListener of MegoAnalytics: posts each event as JSON to the analytics host that get-host
 * names (preference "megoanalyticskey"). Nothing is sent while that host is unknown.
 */
public final class NetHandler implements EventListener {

	/**
	 * Appended to the host with no separator added, so the host value decides whether a slash sits
	 * between them.
	 */
	private static final String EVENT_PATH = "mego_analytics/MegoAnalytics/event";
	/**
	 * One instance per process; getInstance calls after the first ignore their arguments and
	 * return it.
	 */
	private static NetHandler netHandler;
	private Context context;
	private WatermarkPref watermarkPref;
	private RequestQueue requestQueue;

	public static NetHandler getInstance(Context context, WatermarkPref watermarkPref) {
		if (netHandler == null) {
			netHandler = new NetHandler(context, watermarkPref);
		}
		return netHandler;
	}

	private NetHandler(Context context, WatermarkPref watermarkPref) {
		// Keeps the application context so the singleton does not hold on to the activity it was
		// created from.
		this.context = context.getApplicationContext();
		this.watermarkPref = watermarkPref;
	}

	/**
	 * The first launch time is kept once; the last launch time and the session count move on
	 * each launch.
	 */
	@Override
	public void appLaunched() {
		long now = System.currentTimeMillis();
		// A stored value of 0 is treated as never launched.
		if (watermarkPref.getFirstAppLaunchTime() == 0) {
			watermarkPref.setFirstAppLaunchTime(now);
		}
		watermarkPref.setLastAppLaunchTime(now);
		// Counts up by one per call, for example session 4 becomes 5, and the new value is what
		// the event sends.
		watermarkPref.setAppSession(watermarkPref.getAppSession() + 1);
		send("app_launched", new Object[]{"first_launch", watermarkPref.getFirstAppLaunchTime(), "session", watermarkPref.getAppSession()});
	}

	@Override
	public void initSegments(boolean pageEnabled, boolean sessionEnabled) {
		send("segments", new Object[]{"pagesenable", pageEnabled, "sessionrecoeding", sessionEnabled});
	}

	@Override
	public void registerUser(String tokenKey) {
		send("register_user", new Object[]{"tokenkey", tokenKey});
		// The flag is set whether or not the register event was actually posted.
		if (watermarkPref.isSegmentAnalyticsEnabled()) {
			watermarkPref.setSegmentUserRegStatus(true);
		}
	}

	@Override
	public void productViewed(String categoryId, String categoryName, String productCubeId) {
		send("product_viewed", new Object[]{"category_id", categoryId, "category_name", categoryName, "cubeid", productCubeId});
	}

	@Override
	public void productClicked(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency) {
		send("product_clicked", product(categoryId, categoryName, productName, brand, variant, price, quantity, position, currency, null));
	}

	@Override
	public void addToCart(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon) {
		send("product_added", product(categoryId, categoryName, productName, brand, variant, price, quantity, position, currency, coupon));
	}

	@Override
	public void removeFromCart(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon) {
		send("product_removed", product(categoryId, categoryName, productName, brand, variant, price, quantity, position, currency, coupon));
	}

	@Override
	public void productSearched(String query) {
		send("product_searched", new Object[]{"query", query});
	}

	@Override
	public void productFiltered(String categoryId, String categoryName, ArrayList<String> filters, ArrayList<String> products) {
		send("product_filtered", new Object[]{"category_id", categoryId, "category_name", categoryName, "filters", new JSONArray(filters), "products", new JSONArray(products)});
	}

	@Override
	public void wishListViewed(String categoryId, String productName, String brand, String variant, String price, String quantity, String position) {
		// Category name, currency and coupon go as null and are therefore left out of the data
		// object.
		send("wishlist_viewed", product(categoryId, null, productName, brand, variant, price, quantity, position, null, null));
	}

	@Override
	public void addToWishList(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon) {
		send("wishlist_added", product(categoryId, categoryName, productName, brand, variant, price, quantity, position, currency, coupon));
	}

	@Override
	public void removeFromWishList(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon) {
		send("wishlist_removed", product(categoryId, categoryName, productName, brand, variant, price, quantity, position, currency, coupon));
	}

	/**
	 * Returns alternating key and value entries, always 20 of them, so send can read them two at a
	 * time.
	 */
	private Object[] product(String categoryId, String categoryName, String productName, String brand, String variant, String price, String quantity, String position, String currency, String coupon) {
		return new Object[]{"category_id", categoryId, "category_name", categoryName, "name", productName, "brand", brand,
				"variant", variant, "price", price, "quantity", quantity, "position", position, "currency", currency, "coupon", coupon};
	}

	/**
	 * Posts {"event", "mewardid", "tokenkey", "time", "data"{key/value pairs, nulls left out}}.
	 */
	private void send(String event, Object[] pairs) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		String host = preference.getString("megoanalyticskey");
		// Both the status flag and a non-empty host are needed; otherwise the event is dropped
		// before any JSON is built.
		if (!preference.getBoolean("megoanalytics_status") || host == null || host.length() == 0) {
			return;
		}
		try {
			JSONObject data = new JSONObject();
			// Expects an even-length array of key then value; for {"query", "shoes"} one pass puts
			// query=shoes.
			for (int i = 0; i < pairs.length; i += 2) {
				// Null values are skipped, so their keys are absent rather than present with a
				// null.
				if (pairs[i + 1] != null) {
					data.put((String) pairs[i], pairs[i + 1]);
				}
			}
			JSONObject body = new JSONObject();
			body.put("event", event);
			body.put("mewardid", preference.getMewardId());
			body.put("tokenkey", preference.getTokenKey());
			body.put("time", System.currentTimeMillis());
			body.put("data", data);
			// The success listener does nothing; only failures are reported, through the error
			// listener's console line.
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, host + EVENT_PATH, body,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("NetHandler " + event + " not sent: " + error);
						}
					});
			// Each event is a distinct post, so keeping its response out of Volley's cache avoids
			// reusing one for another.
			request.setShouldCache(false);
			// The queue is created on the first event that passes the checks, so no queue exists
			// while analytics is off.
			getRequestQueue().add(request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private RequestQueue getRequestQueue() {
		// Created lazily from the application context and reused for every later event.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}
}
