/*
 * Holds one item record that Gson fills from the JSON keys named in each @SerializedName and that
 * Android passes between components as a Parcel. writeToParcel writes the fields in a fixed order
 * and CREATOR.createFromParcel reads them back in exactly that order with matching types, so any
 * field added, removed or moved must change both in step. The parcel order is not the declaration
 * order: favourite, version, custom_field and type come last. Utility.callDeeplink builds one of
 * these by hand and serializes it with Gson to hand a category to another screen.
 */
package com.syrofen.megopush.slave.utility;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MecomMainView implements Parcelable {

    /**
     * No initial value, so it stays null unless the JSON supplies it; writeString and readString
     * carry that null across a parcel.
     */
    @Expose
    @SerializedName("boxid")
    public String boxId;

    /**
     * A key missing from the JSON leaves this initial empty string, because Gson builds the object
     * through the no-argument constructor and then sets only the keys it finds.
     */
    @Expose
    @SerializedName("id")
    public String id = "";

    /**
     * Filled from the JSON key "title"; the field name is used as it stands by
     * Utility.callDeeplink.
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
    @SerializedName("imageurl")
    public String imageUrl = "";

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

    /**
     * A Boolean object rather than a primitive, so it can also hold null; that is why the parcel
     * code writes it with writeValue.
     */
    @Expose
    @SerializedName("custom_field")
    public Boolean custom_field = true;

    @Expose
    @SerializedName("stockstatus")
    public String stockstatus = "Available";

    @Expose
    @SerializedName("stock_quantity")
    public String stock_quantity;

    @Expose
    @SerializedName("product_cubeid")
    public String product_cubeid;

    @SerializedName("type")
    public String type;

    /**
     * Primitive, so it is 0 when the JSON has no such key, and it travels as a plain int in the
     * parcel.
     */
    @Expose
    @SerializedName("favourite")
    public int favourite;

    /**
     * No file descriptors are stored, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the contract with createFromParcel; for example, swapping the writes
        // of id and tittle would silently swap those two values in every copy read back.
        dest.writeString(boxId);
        dest.writeString(id);
        dest.writeString(tittle);
        dest.writeString(subtittle);
        dest.writeString(description);
        dest.writeString(imageUrl);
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
        dest.writeInt(favourite);
        dest.writeString(version);
        // writeValue records the value's type alongside it, so null and true or false all survive;
        // writeInt could not carry null.
        dest.writeValue(custom_field);
        dest.writeString(type);

    }

    public static final Creator<MecomMainView> CREATOR = new Creator<MecomMainView>() {
        public MecomMainView createFromParcel(Parcel source) {
            // Every field is overwritten by the reads below, so a null that was written comes back
            // as null rather than as the field's initial value.
            MecomMainView mStyle = new MecomMainView();
            mStyle.boxId = source.readString();
            mStyle.id = source.readString();
            mStyle.tittle = source.readString();
            mStyle.subtittle = source.readString();
            mStyle.description = source.readString();
            mStyle.imageUrl = source.readString();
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
            mStyle.version = source.readString();
            // readValue needs a class loader to rebuild the typed value written by writeValue; the
            // cast holds because only a Boolean or null is ever written there.
            mStyle.custom_field = (Boolean) source.readValue(Boolean.class.getClassLoader());
            mStyle.type = source.readString();
            return mStyle;
        }

        // Required by the Parcelable contract for reading arrays of this type; the slots start out
        // null.
        public MecomMainView[] newArray(int size) {
            return new MecomMainView[size];
        }
    };


}
