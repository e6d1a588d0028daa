/*
 * Gson model for an engine configuration reply, holding the showads list of AdCategoryBean rules
 * and the configuration list of AdStatusBean entries.
 */
package rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdStatusBean;

public class EngineConfigResponse {
    @Expose
    @SerializedName("showads")
    public ArrayList<AdCategoryBean> showads;

    @Expose
    @SerializedName("configuration")
    public ArrayList<AdStatusBean> configuration;
}
