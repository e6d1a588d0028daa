/*
 * Gson bean and Parcelable for a landing page. Gson fills the Expose fields from the JSON keys,
 * with media_url read from "mediafile". The page can travel in an Intent or a Bundle as a Parcel.
 * The Parcel constructor reads strings in the same order writeToParcel writes them, so adding or
 * moving a field means changing both; otherwise every later field reads the wrong value.
 */
package com.syrofen.megopush;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The page an action button opens (MyLandingPage): type "text", "media", "textmediaboth" or
 * "customupload", matched to its button by action_type.
 */
public class LandingPage implements Parcelable {

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("action_type")
	public String action_type;

	@Expose
	@SerializedName("header")
	public String header;

	@Expose
	@SerializedName("button_text")
	public String button_text;

	@Expose
	@SerializedName("customlink")
	public String customlink;

	@Expose
	@SerializedName("mediafile")
	public String media_url;

	@Expose
	@SerializedName("tagline")
	public String tagline;

	@Expose
	@SerializedName("subtitle")
	public String subtitle;

	@Expose
	@SerializedName("content")
	public String content;

	/**
	 * Used by Gson and plain callers; the fields stay null until they are set.
	 */
	public LandingPage() {
	}

	public LandingPage(Parcel in) {
		this.type = in.readString();
		this.action_type = in.readString();
		this.header = in.readString();
		this.button_text = in.readString();
		this.customlink = in.readString();
		this.media_url = in.readString();
		this.tagline = in.readString();
		this.subtitle = in.readString();
		this.content = in.readString();
	}

	public String getType() {
		return type;
	}

	/**
	 * Android finds this static CREATOR by name to rebuild LandingPage objects and arrays of them
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<LandingPage> CREATOR = new Parcelable.Creator<LandingPage>() {

		@Override
		public LandingPage[] newArray(int size) {
			return new LandingPage[size];
		}

		@Override
		public LandingPage createFromParcel(Parcel source) {
			return new LandingPage(source);
		}

	};

	@Override
	public int describeContents() {
		// Zero because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(action_type);
		dest.writeString(header);
		dest.writeString(button_text);
		dest.writeString(customlink);
		dest.writeString(media_url);
		dest.writeString(tagline);
		dest.writeString(subtitle);
		dest.writeString(content);
	}

}
