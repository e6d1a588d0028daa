/*
 * Gson model of a price response for one cube id, holding regular and discounted price text,
 * currency, stock data and image URLs; addtoCartDetailRes in MegoPublishCart turns it into a cart
 * item.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResPrice {

    @SerializedName("cubeid")
    @Expose
    public String cubeid;

    @SerializedName("discounted_price")
    @Expose
    public String discounted_price;

    @SerializedName("price")
    @Expose
    public String price;

    @SerializedName("pricecurrency")
    @Expose
    public String pricecurrency;

    @SerializedName("stockstatus")
    @Expose
    public String stockstatus;

    /**
     * The Java name drops the underscore that the JSON key stock_quantity has.
     */
    @SerializedName("stock_quantity")
    @Expose
    public String stockquantity;

    @SerializedName("images")
    @Expose
    public ArrayList<String> images ;
}
