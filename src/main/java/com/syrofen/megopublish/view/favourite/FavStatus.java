/*
 * Gson maps a JSON "status" boolean into this object's single field.
 */
package com.syrofen.megopublish.view.favourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavStatus {

@SerializedName("status")
@Expose
public Boolean status;

}
