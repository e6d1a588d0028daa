/*
 * Landing page of type "text" with a subtitle and body content; unlike the media variants, these
 * fields carry no Gson annotations. Parcelling appends subtitle and then content after the
 * superclass data. The Parcel constructor reads them back in that order, so both sides must change
 * together.
 */
package com.syrofen.megopush.slave.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrofen.megopush.LandingPage;

public class TextLandingpage extends LandingPage {

	@Override
	public String getType() {
		return "text";
	}

	public String subtitle;
	
	public String content;

	public TextLandingpage() {
		super();
	}

	public TextLandingpage(Parcel in) {
		super(in);
		this.subtitle = in.readString();
		this.content = in.readString();
	}

	public static final Parcelable.Creator<TextLandingpage> CREATOR = new Parcelable.Creator<TextLandingpage>() {

		@Override
		public TextLandingpage[] newArray(int size) {
			return new TextLandingpage[size];
		}

		@Override
		public TextLandingpage createFromParcel(Parcel source) {
			return new TextLandingpage(source);
		}

	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(subtitle);
		dest.writeString(content);
	}

}
