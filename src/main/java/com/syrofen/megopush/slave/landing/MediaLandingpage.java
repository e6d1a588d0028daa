/*
 * Landing page of type "media" that adds one media address, which Gson fills from the JSON key
 * mediafile. Its parcel form is the superclass data followed by that one string. writeToParcel
 * writes it in that order, and the Parcel constructor that CREATOR calls reads it back in the same
 * order.
 */
package com.syrofen.megopush.slave.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.LandingPage;

public class MediaLandingpage extends LandingPage {

	@Override
	public String getType() {
		return "media";
	}

	@Expose
	@SerializedName("mediafile")
	public String media_url;
	

	public MediaLandingpage() {
		super();
	}

	public MediaLandingpage(Parcel in) {
		super(in);
		this.media_url = in.readString();
	}

	public static final Parcelable.Creator<MediaLandingpage> CREATOR = new Parcelable.Creator<MediaLandingpage>() {

		@Override
		public MediaLandingpage[] newArray(int size) {
			return new MediaLandingpage[size];
		}

		@Override
		public MediaLandingpage createFromParcel(Parcel source) {
			return new MediaLandingpage(source);
		}

	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(media_url);
	}

}
