/*
 * Bundles an app's display style, made of a theme number, a color string, three on/off flags and
 * animation resource ids, and passes it between Android components as a Parcelable. The public
 * constructor turns string settings into values through ThemeWrapper and AnimationWrapper. It then
 * picks the exit animation that pairs with the chosen entry animation. For two entry animations it
 * also picks a second in/out pair. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order.
 */
package com.syrofen.theme.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrofen.megopublish.R;
import com.syrofen.theme.wrapper.AnimationWrapper;
import com.syrofen.theme.wrapper.ThemeWrapper;

public class AppStyle implements Parcelable {
    public int themeNumber;
    public String colorType;
    public int anim_in;
    public String themeType;
    public boolean isRating;
    public boolean isView;
    public boolean isUpload;
    /**
     * anim_out1 and anim_in1 are set only for the open_next and bottomtotop10 entry animations and
     * stay 0 otherwise. Every id AnimationWrapper can return has a branch below, so anim_out is
     * always set.
     */
    public int anim_out,anim_out1,anim_in1;

    public AppStyle(String themewrapper, String colorwrapper,
                    String animType, String isRating,
                    String isView, String isUpload, String themeType) {
        // Passing null for any of the string arguments used with equalsIgnoreCase here or in the
        // wrappers throws NullPointerException.
        this.themeNumber = ThemeWrapper.getThemeType(themewrapper);
        this.colorType = colorwrapper;
        this.anim_in = AnimationWrapper.getAnimationType(animType);
        this.themeType = themeType;
        // Only "true" in any letter case gives true, so "TRUE" is true while "yes" or "1" is
        // false.
        this.isRating = (isRating.equalsIgnoreCase("true")) ? true : false;
        this.isView = (isView.equalsIgnoreCase("true")) ? true : false;
        this.isUpload = (isUpload.equalsIgnoreCase("true")) ? true : false;

        // Each entry animation maps to its exit animation. For example, animType "9" gives
        // open_next, which sets anim_out to close_next, anim_out1 to close_main and anim_in1 to
        // open_main.
        if(anim_in == R.anim.megopublish_anim_slideinleft){
            anim_out = R.anim.megopublish_anim_slideoutright;
        }else if(anim_in == R.anim.megopublish_anim_slideinright){
            anim_out = R.anim.megopublish_anim_slideoutleft;
        }else if(anim_in == R.anim.megopublish_anim_slideintop){
            anim_out = R.anim.megopublish_anim_slideoutbottom;
        }else if(anim_in == R.anim.megopublish_anim_slideinbottom){
            anim_out = R.anim.megopublish_anim_slideouttop;
        }else if (anim_in == R.anim.megopublish_anim_zoom_in){
            anim_out = R.anim.megopublish_anim_zoom_out;
        }else if (anim_in == R.anim.megopublish_anim_righttoleft){
            anim_out = R.anim.megopublish_anim_slideoutleft;
        }else if (anim_in == R.anim.megopublish_anim_bottomtotop){
            anim_out = R.anim.megopublish_anim_toptobottom;
        }else if (anim_in == R.anim.megopublish_anim_test1){
            anim_out = R.anim.megopublish_anim_test2;
        }else if (anim_in == R.anim.megopublish_anim_open_next){
            anim_out1 = R.anim.megopublish_anim_close_main;
            anim_out = R.anim.megopublish_anim_close_next;
            anim_in1 = R.anim.megopublish_anim_open_main;
        }else if (anim_in == R.anim.megopublish_anim_bottomtotop10){
            anim_out1 = R.anim.megopublish_anim_close_main;
            anim_out = R.anim.megopublish_anim_toptobottom;
            anim_in1 = R.anim.megopublish_anim_open_main;
        }else if (anim_in == R.anim.megopublish_anim_fadein){
            anim_out = R.anim.megopublish_anim_fedout;
        }else if (anim_in == R.anim.megopublish_anim_bottom_top){
            anim_out = R.anim.megopublish_anim_fedout;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads at the Parcel constructor exactly, or fields will
        // be read into the wrong places.
        dest.writeInt(themeNumber);
        dest.writeString(colorType);
        dest.writeInt(anim_in);
        dest.writeString(themeType);
        // Each boolean is stored as a single byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (isRating ? 1 : 0));
        dest.writeByte((byte) (isView ? 1 : 0));
        dest.writeByte((byte) (isUpload ? 1 : 0));
        dest.writeInt(anim_out);
        dest.writeInt(anim_out1);
        dest.writeInt(anim_in1);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, so it skips the wrapper lookups and
     * restores the three exit/extra ids directly.
     */
    private AppStyle(Parcel in) {
        this.themeNumber = in.readInt();
        this.colorType = in.readString();
        this.anim_in = in.readInt();
        this.themeType = in.readString();
        this.isRating = in.readByte() != 0;
        this.isView = in.readByte() != 0;
        this.isUpload = in.readByte() != 0;
        this.anim_out = in.readInt();
        this.anim_out1 = in.readInt();
        this.anim_in1 = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild AppStyle objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AppStyle> CREATOR = new Parcelable.Creator<AppStyle>() {
        @Override
        public AppStyle createFromParcel(Parcel in) {
            return new AppStyle(in);
        }

        @Override
        public AppStyle[] newArray(int size) {
            return new AppStyle[size];
        }
    };
}
