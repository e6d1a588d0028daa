package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the preselected option of one variant dropdown (Custom "detail").
 */
public class AddOnDetail {

    @SerializedName("dropdownid")
    @Expose
    public String dropdownid;

    @SerializedName("itemid")
    @Expose
    public String itemid;
}
