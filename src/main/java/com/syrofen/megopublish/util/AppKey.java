package com.syrofen.megopublish.util;

/**
 * Bundle keys shared by the Theme screens.
 */
public class AppKey {

	public static final String APPTHEMECOLOR = "appthemecolor";
}
