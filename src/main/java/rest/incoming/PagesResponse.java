/*
 * Gson model for a pages reply: the screen title, the image or headerimage used for the header
 * card, and the elements array mapped to pagesElementsArrayList.
 */
package rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PagesResponse {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("headerimage")
    public String headerimage;

    @Expose
    @SerializedName("elements")
    public ArrayList<PagesElements> pagesElementsArrayList;

}
