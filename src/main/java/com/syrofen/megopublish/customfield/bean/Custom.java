/*
 * Gson model that pairs a list of add-on detail entries with a list of custom fields and a format
 * string, each filled from the JSON key named in its annotation.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.AddOnDetail;

import java.util.ArrayList;
import java.util.List;

public class Custom {

    @SerializedName("detail")
    @Expose
    public ArrayList<AddOnDetail> detail;
    @SerializedName("fields")
    @Expose
    public List<Field> fields = null;
    @SerializedName("format")
    @Expose
    public String format;

}
