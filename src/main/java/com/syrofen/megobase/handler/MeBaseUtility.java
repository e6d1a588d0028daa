package com.syrofen.megobase.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Small helpers of the megobase screens: the no-internet screen, mail, browser, keyboard and the
 * theme colour.
 */
public class MeBaseUtility {

	private static final String CLASS_NAME = "com.talriza";

	/** Starts the app's activity "com.talriza" + suffix, e.g. ".NoInternet". */
	public static void startNoInternetActivity(Activity activity, String suffix) {
		Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(), CLASS_NAME + suffix);
		activity.startActivity(intent);
	}

	public static void sendMail(Context context, String mail) {
		com.syrofen.megopublish.util.Utility.sendMail(context, mail);
	}

	/** Opens url in a browser, adding "http://" when it has no scheme. */
	public static void urlHitMethod(String url, Context context) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	public static void hideKeyBoard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(Activity activity, View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Not null, not empty and not "NA". */
	public static boolean isNotNull(String value) {
		return value != null && !value.trim().equals("") && !value.equalsIgnoreCase("NA");
	}

	/** The stored theme colour ("#000000" when none is stored). */
	public static String getThemeColor(Context context) {
		return new AuthorisedPreference(context).getThemeColor();
	}
}
