/*
 * Gson model for one ad rule, mapping the type, addtype and integer position list keys to public
 * fields.
 */
package rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdCategoryBean {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("addtype")
    public String addtype;

    @Expose
    @SerializedName("position")
    public ArrayList<Integer> position;
}
