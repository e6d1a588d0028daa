/*
 * Gson-mapped address entry with opening times; starttime and endtime are parallel lists, read at
 * the same index for each start/end pair.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Address implements Serializable
{

	@SerializedName("address")
    @Expose
    public String address;
	@SerializedName("starttime")
	@Expose
    public List<String> starttime = null;
	@SerializedName("endtime")
    @Expose
    public  List<String> endtime = null;

}
