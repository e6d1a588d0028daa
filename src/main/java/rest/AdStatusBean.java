package rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for one entry of the configuration list in EngineConfigResponse: an ad format, whether
 * it is on, its start day and its providers.
 */
public class AdStatusBean {
    @Expose
    @SerializedName("addtype")
    public String addtype;

    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("addstartdate")
    public String addstartdate;

    @Expose
    @SerializedName("provider")
    public ArrayList<ProviderBean> provider;
}
