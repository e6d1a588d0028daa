package rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one ad network of an AdStatusBean. weight is integer text; a lower priority is
 * tried first.
 */
public class ProviderBean {
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("unit_id")
    public String unit_id;

    @Expose
    @SerializedName("weight")
    public String weight;

    @Expose
    @SerializedName("priority")
    public int priority;
}
