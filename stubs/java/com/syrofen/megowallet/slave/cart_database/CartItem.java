/*
 * Stand-in for the maker's megowallet module (not in this project, served by no registry): one
 * line of the cart.
 */
package com.syrofen.megowallet.slave.cart_database;

public class CartItem {
    public String currencyType;
    public String cube_id;
    public String itemName;
    public String storeid;
    public String vage_nonvage_url;
    public String item_icon_url;
    public int quantity;
    public float price;
}
