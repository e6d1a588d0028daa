/*
 * Holds the segments, media strings, custom block and description that Gson reads from an item's
 * JSON by the keys named on each field, with no other logic.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopublish.customfield.bean.Custom;

import java.util.ArrayList;

public class MegoBaseItem {

    @Expose
    @SerializedName("segmentid")
    public ArrayList<Object> segments;

    @Expose
    @SerializedName("media")
    public ArrayList<String> media;
    @Expose
    @SerializedName("custom")
    public Custom custom;
    @Expose
    @SerializedName("description")
    public String description;

}
