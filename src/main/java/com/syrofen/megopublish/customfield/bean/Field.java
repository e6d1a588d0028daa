/*
 * Gson model of one custom field read from JSON: its type, name and format, the values and keys it
 * offers, a mandatory flag, a dropdown id and nested tabs.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Field {

    @SerializedName("field_type")
    @Expose
    public String fieldType;
    @SerializedName("field_type_name")
    @Expose
    public String fieldTypeName;
    @SerializedName("field_name")
    @Expose
    public String fieldName;
    /**
     * Lists start empty, so when the key is absent from the JSON, Gson leaves an empty list here
     * rather than null.
     */
    @SerializedName("field_value")
    @Expose
    public List<String> fieldValue = new ArrayList<>();
    @SerializedName("fields_keys")
    @Expose
    public List<String> fields_keys = new ArrayList<>();
    @SerializedName("format")
    @Expose
    public String format;

    @SerializedName("mandatory")
    @Expose
    public String mandatory;

    @SerializedName("dropdown_id")
    @Expose
    public String dropdown_id;


    @SerializedName("tabs")
    @Expose
    public List<Tab> tabs = new ArrayList<>();


}
