/*
 * Request body for the getpages action, turned into JSON by Gson with the action, tokenkey,
 * mewardid, pagetype and boxid keys.
 */
package rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class PagesRequest {
    @Expose
    @SerializedName("action")
    public String action = "getpages";

    @Expose
    @SerializedName("tokenkey")
    private String tokenkey = "";

    @Expose
    @SerializedName("mewardid")
    private String mewardid = "";

    @Expose
    @SerializedName("pagetype")
    public String type = "events";

    @Expose
    @SerializedName("boxid")
    public String boxid = " ";

    /**
     * Reads mewardid and the token key from stored preferences at construction and overwrites the
     * field defaults with the arguments; a null argument drops its key from default Gson output.
     */
    public PagesRequest(Context context, String boxid, String pageType) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        this.mewardid = authorisedPreference.getMewardId();
        this.tokenkey = authorisedPreference.getTokenKey();
        this.boxid = boxid;
        this.type = pageType;
    }


}
