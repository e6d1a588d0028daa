/*
 * A Serializable model whose Gson annotations map the JSON keys "appfunctions" and "favourite" to
 * its two fields, both marked for exposure.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megobase.beans.Appfavouite;
import com.syrofen.megobase.beans.Appfunctions;

import java.io.Serializable;

public class MeBaseConfig implements Serializable {

    @SerializedName("appfunctions")
    @Expose
    public Appfunctions appfunctions;

    @SerializedName("favourite")
    @Expose
    public Appfavouite appfavouite;

}
