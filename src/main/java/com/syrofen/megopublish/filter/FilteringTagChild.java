package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter of the definition: its name and the values it offers.
 */
public class FilteringTagChild {
@SerializedName("filtername")
@Expose
 public String filtername;
@SerializedName("filtersegmentvalues")
@Expose
 public List<String> filtersegmentvalues = new ArrayList<>();
}
