package com.syrofen.megopublish.util;

import android.content.Context;

/**
 * Resolves a view id by its name in the application's resources.
 */
public class Resource {

	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
