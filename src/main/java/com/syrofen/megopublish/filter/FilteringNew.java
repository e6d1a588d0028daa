/*
 * Gson model of the filter-detail response; the tag list stays empty when its key is absent.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilteringNew {
@SerializedName("filtertags")
@Expose
 public List<FilteringTagChild> filtertags = new ArrayList<>();
}
