package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson bean for one tab of a tab custom field: its title and the fields shown on its page.
 */
public class Tab {

    @SerializedName("tab_title")
    @Expose
    public String tabTitle;

    @SerializedName("fields")
    @Expose
    public List<Field> fields = new ArrayList<>();
}
