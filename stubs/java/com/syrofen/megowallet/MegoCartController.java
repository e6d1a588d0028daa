/*
 * Stand-in for the maker's megowallet module (not in this project, served by no registry): a real
 * cart kept in the process, one line per cube id, with its counts and totals; startForResult opens
 * CartActivity, which lists the lines and the total.
 */
package com.syrofen.megowallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrofen.megowallet.slave.cart_database.CartItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MegoCartController {

    /** The request code the cart screen answers to (MegoPublishCart.getWalletRequestCode()). */
    public static final int REQUEST_CODE = 188;

    private static MegoCartController instance;
    private final Context context;
    private final Map<String, CartItem> items = new LinkedHashMap<>();
    private int storeType;

    private MegoCartController(Context context) {
        this.context = context;
    }

    /** One cart per application. */
    public static MegoCartController getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new MegoCartController(app);
        }
        return instance;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    /** Sets the line's quantity outright; 0 or less removes the line. */
    public void setItemQuantity(CartItem cartItem) {
        if (cartItem.quantity <= 0) {
            items.remove(cartItem.cube_id);
        } else {
            items.put(cartItem.cube_id, cartItem);
        }
    }

    public int getCartItemQuantity(String cubeId) {
        CartItem item = items.get(cubeId);
        return item == null ? 0 : item.quantity;
    }

    public ArrayList<CartItem> getWholeCartItems() {
        return new ArrayList<>(items.values());
    }

    /** Re-prices a line that is in the cart; other lines and the quantity stay. */
    public void updateItemPrice(CartItem cartItem) {
        CartItem item = items.get(cartItem.cube_id);
        if (item != null) {
            item.price = cartItem.price;
        }
    }

    /** The number of units in the cart, over all lines. */
    public int getTotalCartItem() {
        int total = 0;
        for (CartItem item : items.values()) {
            total += item.quantity;
        }
        return total;
    }

    public float getTotalPrice() {
        float total = 0;
        for (CartItem item : items.values()) {
            total += item.price * item.quantity;
        }
        return total;
    }

    /** Drops lines whose quantity fell to 0. */
    public void updateCart() {
        for (CartItem item : new ArrayList<>(items.values())) {
            if (item.quantity <= 0) {
                items.remove(item.cube_id);
            }
        }
    }

    /** Opens the cart screen; its result comes back to request code 188. */
    public void startForResult(Activity activity, String storeId) {
        Intent intent = new Intent(activity, CartActivity.class);
        intent.putExtra("storeid", storeId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
