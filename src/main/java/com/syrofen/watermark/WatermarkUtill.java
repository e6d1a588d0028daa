/*
 * Turns the watermark config into a WatermarkPref and then answers, for each watermark type,
 * whether it shows and where it links. parseResponse and calculateDayDifference write the
 * preference, and isEnabled and getRedirectUrl read it back. Both writers must have run for the
 * start-day check to compare against current values.
 */
package com.syrofen.watermark;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The rules of the vendor watermark. The get-host "water_mark_config" gives the plan and, per
 * position (splash, popup, footer, menu), a range flag, a start-day flag, a start day and a url:
 * {"plan":"free","footer":{"range_status":true,"startday_status":true,"startday":3,"url":"..."},...}.
 * A position shows the watermark only on the free plan, while its range flag is on and, when its
 * start-day flag is on, once the days since install have reached its start day.
 */
public class WatermarkUtill
{
	/**
	 * SPLASH and SPLASH2 share the splash settings. MENU, MENU2 and MENU3 reach the menu settings
	 * through the default branches below.
	 */
	public enum WatermarkType
	{
		SPLASH, SPLASH2, POPUP, MENU, FOOTER, MENU2, MENU3
	}

	public static final String FREE_PLAN = "free";

	private static final String INSTALLED_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** Stores the whole days since installedDate ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"). */
	public static void calculateDayDifference(WatermarkPref pref, String installedDate) throws ParseException
	{
		// A trimmed value longer than ten characters is parsed as a full timestamp; anything else
		// is parsed as a date only. A value that fits neither pattern throws ParseException, and
		// nothing is stored.
		String format = installedDate.trim().length() > 10 ? INSTALLED_DATE_FORMAT : "yyyy-MM-dd";
		Date installed = new SimpleDateFormat(format, Locale.US).parse(installedDate.trim());
		// Long division truncates, so an install 47 hours ago counts as 1 day. An install time in
		// the future gives zero or a negative count.
		pref.setDifferenceInDays((System.currentTimeMillis() - installed.getTime()) / DAY);
	}

	public static void parseResponse(JSONObject jsonObject, WatermarkPref pref)
	{
		// A missing plan counts as free, so the watermark stays on unless the server names another
		// plan.
		pref.setPlanType(jsonObject.optString("plan", FREE_PLAN));

		// A missing section reads as an empty object. Both of its flags then default to true, its
		// start day to 0 and its url to the empty string, so that position shows from day 0.
		JSONObject splash = section(jsonObject, "splash");
		pref.setSplashRangeStatus(splash.optBoolean("range_status", true));
		pref.setSplashStartdayStatus(splash.optBoolean("startday_status", true));
		pref.setSplashStartday(splash.optInt("startday"));
		pref.setSplashUrl(splash.optString("url"));

		JSONObject popup = section(jsonObject, "popup");
		pref.setPopupRangeStatus(popup.optBoolean("range_status", true));
		pref.setPopupStartdayStatus(popup.optBoolean("startday_status", true));
		pref.setPopupStartday(popup.optInt("startday"));
		pref.setPopupUrl(popup.optString("url"));

		JSONObject footer = section(jsonObject, "footer");
		pref.setFooterRangeStatus(footer.optBoolean("range_status", true));
		pref.setFooterStartdayStatus(footer.optBoolean("startday_status", true));
		pref.setFooterStartday(footer.optInt("startday"));
		pref.setFooterUrl(footer.optString("url"));

		JSONObject menu = section(jsonObject, "menu");
		pref.setMenuRangeStatus(menu.optBoolean("range_status", true));
		pref.setMenuStartdayStatus(menu.optBoolean("startday_status", true));
		pref.setMenuStartday(menu.optInt("startday"));
		pref.setMenuUrl(menu.optString("url"));
	}

	/**
	 * Never returns null, so parseResponse can read every position without checks.
	 */
	private static JSONObject section(JSONObject jsonObject, String name)
	{
		JSONObject section = jsonObject.optJSONObject(name);
		return section == null ? new JSONObject() : section;
	}

	public static boolean isEnabled(WatermarkType watermarkType, WatermarkPref pref)
	{
		// The plan compare ignores case, so "Free" also counts. Any other plan, including null,
		// turns off every position.
		if (!FREE_PLAN.equalsIgnoreCase(pref.getPlanType()))
		{
			return false;
		}
		switch (watermarkType)
		{
			case SPLASH:
			case SPLASH2:
				return isOpen(pref.getSplashRangeStatus(), pref.getSplashStartdayStatus(), pref.getSplashStartday(), pref);
			case POPUP:
				return isOpen(pref.getPopupRangeStatus(), pref.getPopupStartdayStatus(), pref.getPopupStartday(), pref);
			case FOOTER:
				return isOpen(pref.getFooterRangeStatus(), pref.getFooterStartdayStatus(), pref.getFooterStartday(), pref);
			default:
				return isOpen(pref.getMenuRangeStatus(), pref.getMenuStartdayStatus(), pref.getMenuStartday(), pref);
		}
	}

	private static boolean isOpen(boolean rangeStatus, boolean startdayStatus, int startday, WatermarkPref pref)
	{
		// Example: with the range flag on, the start-day flag on and start day 3, the watermark
		// shows once two full days have passed since install (dayDiff 3). With the start-day flag
		// off, the day count is ignored.
		return rangeStatus && (!startdayStatus || pref.getDifferenceInDays() >= startday);
	}

	/**
	 * Uses the same grouping as isEnabled but does not check the plan.
	 */
	public static String getRedirectUrl(WatermarkPref pref, WatermarkType watermarkType)
	{
		switch (watermarkType)
		{
			case SPLASH:
			case SPLASH2:
				return pref.getSplashUrl();
			case POPUP:
				return pref.getPopupUrl();
			case FOOTER:
				return pref.getFooterUrl();
			default:
				return pref.getMenuUrl();
		}
	}

	public static boolean isNotNull(String value)
	{
		// Null, blank, and "NA" in any case all count as absent.
		return value != null && !value.trim().equals("") && !value.equalsIgnoreCase("NA");
	}
}
