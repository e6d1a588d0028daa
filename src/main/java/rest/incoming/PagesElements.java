/*
 * Gson model for one page entry in a pages reply, mapping the title, description and eventname
 * keys to public fields.
 */
package rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PagesElements {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("eventname")
    public String eventname;

}
