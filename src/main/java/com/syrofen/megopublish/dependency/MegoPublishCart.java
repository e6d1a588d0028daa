/*
 * Bridges catalog items (MecomMainView) and price responses (ResPrice) to the wallet cart through
 * a MegoCartController. The add methods build a fresh CartItem with quantity, cube id, name, store
 * id, icons and price and pass it to setItemQuantity. The refresh methods re-price items and pass
 * them to updateItemPrice. For catalog items the price is the in-app price when valid, otherwise
 * the previous price; for ResPrice, the discounted price comes before the regular price. Either
 * price text goes through Utility.getPricewithDecimal before being parsed.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.List;

public class MegoPublishCart {


    /**
     * Taken from MegoCartController.getInstance in the constructor; every cart read and write
     * below goes through it via getCartInstance.
     */
    public MegoCartController megoCartController;

    public MegoPublishCart(Context context) {
        this.megoCartController = MegoCartController.getInstance(context);
    }

    public MegoCartController getCartInstance() {
        return megoCartController;
    }


    /**
     * Reads the stored quantity for the item's boxId, moves it one step up or down, and writes a
     * new CartItem with that quantity. For example, a stored 2 with isAdding false saves 1 and
     * returns 1.
     */
    public int addtoCart(MecomMainView mecomMainView, boolean isAdding, String currencySymbol) {
        int itemCount = getCount(mecomMainView);
        CartItem cartItem = new CartItem();
        cartItem.currencyType = currencySymbol;
        // Pre-increment and pre-decrement make the changed count the value that both the item and
        // the return carry.
        if (isAdding)
            cartItem.quantity = ++itemCount;
        else
            cartItem.quantity = --itemCount;

        cartItem.cube_id = mecomMainView.boxId;
        cartItem.itemName = mecomMainView.tittle;
        cartItem.storeid = MainApplication.getStoreId();

        // Only the first custom icon is kept, and only when the list has at least one entry.
        if (mecomMainView.custom_icon != null && mecomMainView.custom_icon.size() > 0)
            cartItem.vage_nonvage_url = mecomMainView.custom_icon.get(0);

        if (mecomMainView.imageUrl != null)
            cartItem.item_icon_url = mecomMainView.imageUrl;

        // If neither price is valid, this method sets no price on the new item.
        if (Utility.isValid(mecomMainView.currentinappprice))
            cartItem.price = Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.currentinappprice));
        else if (Utility.isValid(mecomMainView.prevprice))
            cartItem.price = Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.prevprice));

        getCartInstance().setItemQuantity(cartItem);
        return itemCount;
    }

    /**
     * Returns the quantity the controller holds for this boxId; addtoCart steps from this value.
     */
    public int getCount(MecomMainView mecomMainView) {
        return getCartInstance().getCartItemQuantity(mecomMainView.boxId);
    }


    /**
     * Re-prices cart items that match entries in the fragment's list. For each view it scans the
     * cart items for the cube id and stops at the first match.
     */
    public void updateData(PackFragmentAdvance object) {
        {
            // All matching work runs only when Utility.isClassPresent reports the wallet cart
            // class.
            if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                if (object instanceof PackFragmentAdvance) {
                    PackFragmentAdvance packFragmentAdvance = object;
                    List<MecomMainView> data = packFragmentAdvance.list;
                    // Fetched once before the loops, so every view is compared against the same
                    // list of cart items.
                    ArrayList<CartItem> cartItems = getCartInstance().getWholeCartItems();
                    for (MecomMainView mainView : data) {
                        for (CartItem cartItem : cartItems) {
                            String product_box;
                            // Falls back to product_cubeid when boxId is null or empty.
                            if (mainView.boxId != null && !mainView.boxId.equalsIgnoreCase(""))
                                product_box = mainView.boxId;
                            else
                                product_box = mainView.product_cubeid;
                            // Unlike the empty check above, this comparison is case-sensitive.
                            if (product_box.equals(cartItem.cube_id)) {
                                if (Utility.isValid(mainView.currentinappprice))
                                    cartItem.price = Float.parseFloat(Utility.getPricewithDecimal(mainView.currentinappprice));
                                else if (Utility.isValid(mainView.prevprice))
                                    cartItem.price = Float.parseFloat(Utility.getPricewithDecimal(mainView.prevprice));
                                getCartInstance().updateItemPrice(cartItem);
                                // Leaves the inner loop at the first match, so a later cart item
                                // with the same cube_id is not re-priced for this view.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the constant request code 188.
     */
    public static int getWalletRequestCode() {
        return 188;
    }

    /**
     * Returns the constant string key used with that request code.
     */
    public static String getWalletRefresh() {
        return "ifRefreshed";
    }


    /**
     * Stores the caller's itemCount as an absolute quantity rather than stepping it. Cube id and
     * currency come from resPrice, the name from mecomMainView, and the icons from parent_view.
     * When resPrice is null nothing is stored, but itemCount is still returned.
     */
    public int addtoCartDetailRes(MecomMainView mecomMainView, boolean isAdding, String currencySymbol, ResPrice resPrice, MecomMainView parent_view, int itemCount) {

        if (resPrice != null) {
            CartItem newCartItem = new CartItem();
            newCartItem.currencyType = resPrice.pricecurrency;
            newCartItem.quantity = itemCount;
            newCartItem.cube_id = resPrice.cubeid;
            newCartItem.itemName = mecomMainView.tittle;
            newCartItem.storeid = MainApplication.getStoreId();

            if (parent_view.custom_icon != null && parent_view.custom_icon.size() > 0)
                newCartItem.vage_nonvage_url = parent_view.custom_icon.get(0);

            if (parent_view.imageUrl != null)
                newCartItem.item_icon_url = parent_view.imageUrl;


            // The discounted price wins when valid; otherwise the regular price is used.
            if (Utility.isValid(resPrice.discounted_price))
                newCartItem.price = Float.parseFloat(Utility.getPricewithDecimal(resPrice.discounted_price));
            else if (Utility.isValid(resPrice.price))
                newCartItem.price = Float.parseFloat(Utility.getPricewithDecimal(resPrice.price));

            getCartInstance().setItemQuantity(newCartItem);

        }


        return itemCount;
    }

    /**
     * Stores itemCount as the absolute quantity for mecomMainView.boxId. Unlike addtoCart, it does
     * not read the current quantity and sets no icons.
     */
    public int addtoCartDetail(MecomMainView mecomMainView, boolean isAdding, String currencySymbol, MecomMainView parent_view, int itemCount) {
        CartItem oldCartItem;
        oldCartItem = new CartItem();
        oldCartItem.currencyType = currencySymbol;
        oldCartItem.quantity = itemCount;
        oldCartItem.cube_id = mecomMainView.boxId;
        oldCartItem.itemName = mecomMainView.tittle;
        oldCartItem.storeid = MainApplication.getStoreId();


        if (Utility.isValid(mecomMainView.currentinappprice))
            oldCartItem.price = Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.currentinappprice));
        else if (Utility.isValid(mecomMainView.prevprice))
            oldCartItem.price = Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.prevprice));

        getCartInstance().setItemQuantity(oldCartItem);

        return itemCount;

    }

    /**
     * Sends a price update for parent_view's boxId with the given count and currency. It returns
     * true only when prevprice is valid; otherwise nothing is sent and it returns false.
     */
    public boolean updateDataDetail(MecomMainView parent_view, int count, String currencySymbol) {
        boolean haveData = false;

            if (Utility.isValid(parent_view.prevprice)) {
                CartItem cartItemss = new CartItem();

                cartItemss.currencyType = currencySymbol;
                cartItemss.quantity = count;
                cartItemss.cube_id = parent_view.boxId;
                cartItemss.itemName = parent_view.tittle;

                cartItemss.storeid = MainApplication.getStoreId();

                System.out.println("ItemDetailActivity.addtoCartMore check value for test" + (Utility.isValid(parent_view.currentinappprice)));
                if (Utility.isValid(parent_view.currentinappprice)) {
                    System.out.println("ItemDetailActivity.addtoCartMore check value for test check d" + Float.parseFloat(Utility.getPricewithDecimal(parent_view.currentinappprice)));
                    // Parsed as a double, then narrowed to float; for example, formatted text
                    // "12.50" ends as 12.5f.
                    double pr = Double.parseDouble(Utility.getPricewithDecimal(parent_view.currentinappprice));
                    cartItemss.price = (float) pr;
                    System.out.println("ItemDetailActivity.addtoCartMore check value for test check d after" + cartItemss.price);

                } else if (Utility.isValid(parent_view.prevprice)) {
                    // The outer check already requires a valid prevprice, so this branch runs
                    // whenever the in-app price is not valid.
                    double pr = Double.parseDouble(Utility.getPricewithDecimal(parent_view.prevprice));
                    cartItemss.price = (float) pr;
                }


                getCartInstance().updateItemPrice(cartItemss);


                haveData = true;
            }

        return haveData;
    }


}
