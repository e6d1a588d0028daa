/*
 * Holds one public static string whose value is fav_title.
 */
package com.syrofen.megopublish.util;

public class AppConstant {
	public static String MY_FAV_TITLE = "fav_title";
}
