/*
 * Describes one listing entry, with its id, titles, image, prices, credits, discounts, stock,
 * category and icons, as Gson fills it from JSON. It is passed between Android components through
 * a Parcel. Most fields start as empty strings or fixed defaults, so keys that are missing from
 * the JSON keep those defaults. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order. getType turns the type string into a numeric code, and getPrevprice turns the
 * stored price text into a number.
 */
package com.syrofen.theme.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MecomMainView implements Parcelable {

    @Expose
    @SerializedName("boxid")
    public String boxId;

    @Expose
    @SerializedName("id")
    public String id = "";

    /**
     * The JSON key "title" fills this field despite its spelling, and likewise "subtitle" fills
     * subtittle below.
     */
    @Expose
    @SerializedName("title")
    public String tittle = "";

    @Expose
    @SerializedName("subtitle")
    public String subtittle = "";

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("custom_icon")
    public ArrayList<String> custom_icon;

    @Expose
    @SerializedName("custom_icon_position")
    public String custom_icon_position;

    @Expose
    @SerializedName("imageurl")
    public String imageUrl = "";

    @Expose
    @SerializedName("youtube_file_name")
    public String youtube_file_name = "";

    @Expose
    @SerializedName("date")
    public String installationDate = "";

    @Expose
    @SerializedName("ratingcount")
    public String ratingCount = "";

    @Expose
    @SerializedName("discounted_price")
    public String currentinappprice = "";

    @Expose
    @SerializedName("viewcount")
    public String viewcount = "";

    @Expose
    @SerializedName("discounted_credit")
    public String current_creditpoint = "";

    @Expose
    @SerializedName("version")
    public String version = "";

    @Expose
    @SerializedName("inapp_price")
    public String prevprice = "";

    @Expose
    @SerializedName("currency_type")
    public String currencysymbol = "";

    @Expose
    @SerializedName("totalcredit")
    public String prevcreditpoint = "";

    @SerializedName("type")
    public String type = "category";

    @Expose
    @SerializedName("discount_type_inapp")
    public String discount_type_inapp = "";

    @Expose
    @SerializedName("discount_inapp")
    public String discount_inapp = "";

    @Expose
    @SerializedName("discount_type_credit")
    public String discount_type_credit = "";

    @Expose
    @SerializedName("discount_credit")
    public String discount_credit = "";

    @Expose
    @SerializedName("custom_field")
    public Boolean custom_field = true;

    @Expose
    @SerializedName("stockstatus")
    public String stockstatus = "Available";

    @Expose
    @SerializedName("stock_quantity")
    public String stock_quantity;

    /**
     * Defaults to "NA" when the JSON carries no catId.
     */
    @Expose
    @SerializedName("catId")
    public String catId = "NA";

    @Expose
    @SerializedName("product_cubeid")
    public String product_cubeid;

    /**
     * isAds has no JSON mapping and is not written to the Parcel, so a rebuilt object always has
     * it false.
     */
    public boolean isAds = false;

    @Expose
    @SerializedName("favourite")
    public int favourite;


    /**
     * Maps the type string to a code: category 0, subcategory 1, pack 3, item 4, album 6. Any
     * other string gives -1, and a null type makes the switch throw NullPointerException.
     */
    public synchronized int getType() {
        int ret = -1;
        switch (type) {

            case "category":
                ret = 0;
                break;

            case "subcategory":
                ret = 1;
                break;

            case "pack":
                ret = 3;
                break;

            case "album":
                ret = 6;
                break;

            case "item":
                ret = 4;
                break;
        }
        return ret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boxId);
        dest.writeString(id);
        dest.writeString(tittle);
        dest.writeString(subtittle);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(youtube_file_name);
        dest.writeString(installationDate);
        dest.writeString(ratingCount);
        dest.writeString(currentinappprice);
        dest.writeString(viewcount);
        dest.writeString(current_creditpoint);
        dest.writeString(prevprice);
        dest.writeString(currencysymbol);
        dest.writeString(prevcreditpoint);
        dest.writeString(discount_type_inapp);
        dest.writeString(discount_inapp);
        dest.writeString(discount_type_credit);
        dest.writeString(discount_credit);
        dest.writeString(stockstatus);
        dest.writeString(stock_quantity);
        dest.writeString(product_cubeid);
        // favourite is written in the middle of the strings, and createFromParcel must read it at
        // the same spot.
        dest.writeInt(favourite);
        dest.writeString(type);
        dest.writeString(catId);
        dest.writeString(version);
        // The icon list is written with writeStringList so that createStringArrayList can rebuild
        // it as a new ArrayList.
        dest.writeStringList(custom_icon);
        dest.writeString(custom_icon_position);
        // writeValue is used for the boxed Boolean so that a null custom_field survives the round
        // trip.
        dest.writeValue(custom_field);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MecomMainView> CREATOR = new Creator<MecomMainView>() {
        @Override
        public MecomMainView createFromParcel(Parcel source) {
            // Starts from the default constructor, but every parcelled field is then overwritten,
            // so the field defaults do not carry over.
            MecomMainView mStyle = new MecomMainView();
            mStyle.boxId = source.readString();
            mStyle.id = source.readString();
            mStyle.tittle = source.readString();
            mStyle.subtittle = source.readString();
            mStyle.description = source.readString();
            mStyle.imageUrl = source.readString();
            mStyle.youtube_file_name = source.readString();
            mStyle.installationDate = source.readString();
            mStyle.ratingCount = source.readString();
            mStyle.currentinappprice = source.readString();
            mStyle.viewcount = source.readString();
            mStyle.current_creditpoint = source.readString();
            mStyle.prevprice = source.readString();
            mStyle.currencysymbol = source.readString();
            mStyle.prevcreditpoint = source.readString();
            mStyle.discount_type_inapp = source.readString();
            mStyle.discount_inapp = source.readString();
            mStyle.discount_type_credit = source.readString();
            mStyle.discount_credit = source.readString();
            mStyle.stockstatus = source.readString();
            mStyle.stock_quantity = source.readString();
            mStyle.product_cubeid = source.readString();
            mStyle.favourite = source.readInt();
            mStyle.type = source.readString();
            mStyle.catId = source.readString();
            mStyle.version = source.readString();
            mStyle.custom_icon = source.createStringArrayList();
            mStyle.custom_icon_position = source.readString();
            // The cast matches the writeValue call above and gives back null if null was written.
            mStyle.custom_field = (Boolean) source.readValue(Boolean.class.getClassLoader());
            return mStyle;
        }

        @Override
        public MecomMainView[] newArray(int size) {
            return new MecomMainView[size];
        }
    };

    /**
     * Returns 0.0 for a null or blank price, so "  " gives 0.0, while "49.99" gives 49.99.
     * Non-numeric text such as "N/A" makes parseDouble throw NumberFormatException.
     */
    public Double getPrevprice() {
        if (prevprice == null || prevprice.trim().isEmpty()) {
            return 0.0;
        }
        return Double.parseDouble(prevprice);
    }
}
