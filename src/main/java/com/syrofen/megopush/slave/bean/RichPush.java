/*
 * Push with an added time value that Gson reads and writes under the JSON key "time".
 */
package com.syrofen.megopush.slave.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.Push;

public class RichPush extends Push {
    @Expose
    @SerializedName("time")
    public long time;

}
