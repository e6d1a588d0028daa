/*
 * Gson model for one store's name, id, address, contact number, email, start and end times and
 * ETA, all strings read from the JSON keys named in each @SerializedName.
 */
package com.syrofen.megopublish.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoresAddress{

	@Expose
    @SerializedName("address")
    public String address;

	@Expose
    @SerializedName("contactnumber")
    public String contactnumber;

	@Expose
    @SerializedName("emailid")
    public String emailid;

	@Expose
    @SerializedName("endtime")
    public String endtime;

	@Expose
    @SerializedName("eta")
    public String eta;

	@Expose
    @SerializedName("name")
    public String name;

	@Expose
    @SerializedName("starttime")
    public String starttime;

	@Expose
    @SerializedName("store_id")
    public String store_id;


}
