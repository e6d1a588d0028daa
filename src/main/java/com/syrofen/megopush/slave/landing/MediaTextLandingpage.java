/*
 * Landing page of type "textmediaboth" that holds a tagline and a media address, both mapped by
 * Gson from JSON keys. It parcels the superclass data first, then tagline, then media_url.
 */
package com.syrofen.megopush.slave.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.LandingPage;

public class MediaTextLandingpage extends LandingPage {

	@Override
	public String getType() {
		return "textmediaboth";
	}

	@Expose
	@SerializedName("tagline")
	public String tagline;

	@Expose
	@SerializedName("mediafile")
	public String media_url;

	public MediaTextLandingpage() {
		super();
	}

	/**
	 * Reads must follow the write order in writeToParcel; swapping these two reads would put the
	 * tagline into media_url and the media address into tagline.
	 */
	public MediaTextLandingpage(Parcel in) {
		super(in);
		this.tagline = in.readString();
		this.media_url = in.readString();
	}

	public static final Parcelable.Creator<MediaTextLandingpage> CREATOR = new Parcelable.Creator<MediaTextLandingpage>() {

		@Override
		public MediaTextLandingpage[] newArray(int size) {
			return new MediaTextLandingpage[size];
		}
		
		@Override
		public MediaTextLandingpage createFromParcel(Parcel source) {
			return new MediaTextLandingpage(source);
		}

	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(tagline);
		dest.writeString(media_url);
	}

}
