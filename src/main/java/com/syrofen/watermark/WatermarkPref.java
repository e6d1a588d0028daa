/*
 * Persists watermark and analytics settings in one private SharedPreferences file, reached through
 * a single shared instance. Each setter writes one key and commits it at once. Each getter returns
 * a fixed default until its key has been written. SPLASH, POPUP, FOOTER and MENU each have a range
 * status, a start-day status, a start day and a URL, with defaults true, true, 0 and "NA". Further
 * keys hold the plan type, the day difference, analytics switches, launch times and a session
 * count.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.SharedPreferences;

public final class WatermarkPref
{
	/**
	 * Name of the preferences file on disk; renaming it would leave all previously stored values
	 * unread.
	 */
	private String PREF_NAME ="mego_watermark_pref";
	/**
	 * Static and shared through the pref singleton, so every caller reads the file opened with the
	 * first context.
	 */
	private static SharedPreferences preferences;
	/**
	 * One editor is reused by every setter, and each put is followed by commit, which writes
	 * synchronously before the setter returns.
	 */
	private SharedPreferences.Editor editor;
	private static WatermarkPref pref;
	
	/**
	 * The key strings below are the names stored on disk, so changing one makes its earlier value
	 * unreachable and its getter falls back to the default.
	 */
	private final String days_difference = "days_difference";

	private final String PLAN_TYPE = "plan_type";
	
	/**
	 * Each display type has three keys, for its range flag, its start-day flag and its start day,
	 * read alongside the stored day difference.
	 */
	private final String SPLASH_RANGE_STATUS = "SPLASH_RANGE_STATUS";
	private final String SPLASH_STARTDAY_STATUS = "SPLASH_STARTDAY_STATUS";
	private final String SPLASH_STARTDAY = "SPLASH_STARTDAY";
	
	private final String POPUP_RANGE_STATUS = "POPUP_RANGE_STATUS";
	private final String POPUP_STARTDAY_STATUS = "POPUP_STARTDAY_STATUS";
	private final String POPUP_STARTDAY = "POPUP_STARTDAY";
	
	private final String FOOTER_RANGE_STATUS = "FOOTER_RANGE_STATUS";
	private final String FOOTER_STARTDAY_STATUS = "FOOTER_STARTDAY_STATUS";
	private final String FOOTER_STARTDAY = "FOOTER_STARTDAY";
	
	private final String MENU_RANGE_STATUS = "MENU_RANGE_STATUS";
	private final String MENU_STARTDAY_STATUS = "MENU_STARTDAY_STATUS";
	private final String MENU_STARTDAY = "MENU_STARTDAY";
	
	/**
	 * Per-type redirect URLs, which Watermark fetches through WatermarkUtill.getRedirectUrl before
	 * opening a link.
	 */
	private final String splash_url = "splash_url";
	private final String popup_url = "popup_url";
	private final String footer_url = "footer_url";
	private final String menu_url = "menu_url";
	
	/**
	 * Analytics switches and destination; the analytics status, page status and session status
	 * getters default to false, so each stays off until a value is saved.
	 */
	private final String analytics_status		= "analytics_status";
	private final String analytics_dest		= "analytics_dest";
	
	private final String page_status		    = "page_status";
	private final String session_status 		= "session_status";
	
	private final String mig_status 		    = "mig_status";
	private final String segment_status         = "segment_status";
	
	private final String AnalyticsInterval 		= "AnalyticsInterval";
	private final String AnalyticsLastTime 		= "AnalyticsLastTime";
	
	/**
	 * Launch times and session count are stored as long values; 0 from the getters means nothing
	 * has been recorded yet.
	 */
	private final String first_launch_time 		= "first_launch_time";
	private final String last_launch_time 		= "last_launch_time";
	private final String sessions  				= "sessions";	
	private final String segment_user_status  = "segment_user_status";

	private WatermarkPref(Context context) 
	{
		// Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
		preferences = context.getSharedPreferences(PREF_NAME, 0);
		editor = getPreferences().edit();
	}

	/**
	 * Only the first context is used; later calls return the same instance whatever context they
	 * pass.
	 */
	public static WatermarkPref getInstance(Context context) 
	{
		if (pref == null)
		{
			pref = new WatermarkPref(context);
		}
		return pref;
	}

	private SharedPreferences getPreferences() 
	{
		return preferences;
	}

	public void setDifferenceInDays(long data) 
	{
		editor.putLong(days_difference, data);
		editor.commit();
	}

	public long getDifferenceInDays() 
	{
		// Returns 0 until setDifferenceInDays has stored a value, for example before any
		// successful authorization.
		return preferences.getLong(days_difference, 0);
	}

	public void setPlanType(String data) 
	{
		editor.putString(PLAN_TYPE, data);
		editor.commit();
	}

	public String getPlanType() 
	{
		// Falls back to "free" when no plan type has been saved.
		return preferences.getString(PLAN_TYPE, "free");
	}
	
	public void setSplashRangeStatus(boolean data)
	{
		editor.putBoolean(SPLASH_RANGE_STATUS, data);
		editor.commit();
	}

	public boolean getSplashRangeStatus() 
	{
		// Defaults to true, so an unconfigured splash range reads as in range until a stored value
		// says otherwise.
		return preferences.getBoolean(SPLASH_RANGE_STATUS, true);
	}
	
	public void setSplashStartdayStatus(boolean data)
	{
		editor.putBoolean(SPLASH_STARTDAY_STATUS, data);
		editor.commit();
	}

	public boolean getSplashStartdayStatus() 
	{
		// Also defaults to true when no value has been saved.
		return preferences.getBoolean(SPLASH_STARTDAY_STATUS, true);
	}
	
	public void setSplashStartday(int data)
	{
		editor.putInt(SPLASH_STARTDAY, data);
		editor.commit();
	}

	public int getSplashStartday() 
	{
		// Start day defaults to 0; it is compared with values from the day difference and not with
		// a calendar date.
		return preferences.getInt(SPLASH_STARTDAY, 0);
	}
	
	public void setSplashUrl(String data) 
	{
		editor.putString(splash_url, data);
		editor.commit();
	}

	public String getSplashUrl() 
	{
		// Returns the string "NA" rather than null when unset, so callers always get a non-null
		// value and must test for that marker.
		return preferences.getString(splash_url, "NA");
	}
	
	public void setPopupRangeStatus(boolean data)
	{
		editor.putBoolean(POPUP_RANGE_STATUS, data);
		editor.commit();
	}

	public boolean getPopupRangeStatus() 
	{
		// Same defaults as splash: true for both status flags.
		return preferences.getBoolean(POPUP_RANGE_STATUS, true);
	}
	
	public void setPopupStartdayStatus(boolean data)
	{
		editor.putBoolean(POPUP_STARTDAY_STATUS, data);
		editor.commit();
	}

	public boolean getPopupStartdayStatus() 
	{
		return preferences.getBoolean(POPUP_STARTDAY_STATUS, true);
	}
	
	public void setPopupStartday(int data)
	{
		editor.putInt(POPUP_STARTDAY, data);
		editor.commit();
	}

	public int getPopupStartday() 
	{
		// Same default of 0 as splash.
		return preferences.getInt(POPUP_STARTDAY, 0);
	}
	
	public void setPopupUrl(String data) 
	{
		editor.putString(popup_url, data);
		editor.commit();
	}

	public String getPopupUrl() 
	{
		// Same "NA" marker as the splash URL.
		return preferences.getString(popup_url, "NA");
	}
	
	public void setFooterRangeStatus(boolean data)
	{
		editor.putBoolean(FOOTER_RANGE_STATUS, data);
		editor.commit();
	}

	public boolean getFooterRangeStatus() 
	{
		// The footer status flags default to true as well.
		return preferences.getBoolean(FOOTER_RANGE_STATUS, true);
	}
	
	public void setFooterStartdayStatus(boolean data)
	{
		editor.putBoolean(FOOTER_STARTDAY_STATUS, data);
		editor.commit();
	}
	
	public boolean getFooterStartdayStatus() 
	{
		return preferences.getBoolean(FOOTER_STARTDAY_STATUS, true);
	}
	
	public void setFooterStartday(int data)
	{
		editor.putInt(FOOTER_STARTDAY, data);
		editor.commit();
	}

	public int getFooterStartday() 
	{
		// Same default of 0 as the other start days.
		return preferences.getInt(FOOTER_STARTDAY, 0);
	}
	
	public void setFooterUrl(String data) 
	{
		editor.putString(footer_url, data);
		editor.commit();
	}

	public String getFooterUrl() 
	{
		// Same "NA" marker as the other URLs.
		return preferences.getString(footer_url, "NA");
	}
	
	public void setMenuRangeStatus(boolean data)
	{
		editor.putBoolean(MENU_RANGE_STATUS, data);
		editor.commit();
	}
	
	public boolean getMenuRangeStatus() 
	{
		// The menu status flags default to true as well.
		return preferences.getBoolean(MENU_RANGE_STATUS, true);
	}
	
	public void setMenuStartdayStatus(boolean data)
	{
		editor.putBoolean(MENU_STARTDAY_STATUS, data);
		editor.commit();
	}
	
	public boolean getMenuStartdayStatus() 
	{
		return preferences.getBoolean(MENU_STARTDAY_STATUS, true);
	}
	
	public void setMenuStartday(int data)
	{
		editor.putInt(MENU_STARTDAY, data);
		editor.commit();
	}
	
	public int getMenuStartday() 
	{
		// Same default of 0 as the other start days.
		return preferences.getInt(MENU_STARTDAY, 0);
	}
	
	public void setMenuUrl(String data) 
	{
		editor.putString(menu_url, data);
		editor.commit();
	}	
	
	public String getMenuUrl() 
	{
		// Same "NA" marker as the other URLs; the MENU and MENU2 types in Watermark may both rely
		// on it through WatermarkUtill.
		return preferences.getString(menu_url, "NA");
	}
	
	
	/*------------------- Analytics INFORMATION -----------*/
	
	public void setAnalyticsStatus(boolean status)
	{
		editor.putBoolean(analytics_status, status);
		editor.commit();
	}
	
	public boolean isAnalyticsEnabled() 
	{
		return preferences.getBoolean(analytics_status, false);
	}
	
	public void setAnalyticsDestination(int value)
	{
		editor.putInt(analytics_dest, value);
		editor.commit();
	}

	public int getAnalyticsDestination()
	{
		// Returns 99 when no destination has been saved.
		return preferences.getInt(analytics_dest, 99);
	}
	
	public void setPageStatus(boolean status)
	{
		editor.putBoolean(page_status, status);
		editor.commit();
	}
	
	public boolean isPageEnabled()
	{
		return preferences.getBoolean(page_status, false);
	}
	
	public void setSessionStatus(boolean status)
	{
		editor.putBoolean(session_status, status);
		editor.commit();
	}
	
	public boolean isSessionEnabled()
	{
		return preferences.getBoolean(session_status, false);
	}
	
	public void setMigAnalyticsStatus(boolean status)
	{
		editor.putBoolean(mig_status, status);
		editor.commit();
	}
	
	public void setSegmentAnalyticsStatus(boolean status)
	{
		editor.putBoolean(segment_status, status);
		editor.commit();		
	}
	
	public boolean isSegmentAnalyticsEnabled()
	{
		// The segment flags default to false, like the other analytics switches.
		return preferences.getBoolean(segment_status, false);		
	}
	
	public void setSegmentUserRegStatus(boolean status)
	{
		editor.putBoolean(segment_user_status, status);
		editor.commit();
	}
		
	public boolean isSegmentUserRegistered()
	{
		// False until setSegmentUserRegStatus(true) is called.
		return preferences.getBoolean(segment_user_status, false);
	}
	
	
	/*------------------- GENERAL INFORMATION -----------*/
	
	public void setFirstAppLaunchTime(long value)
	{
		// Stored as a raw long; this class does not convert units.
		editor.putLong(first_launch_time, value);
		editor.commit();
	}
	
	public long getFirstAppLaunchTime() 
	{
		return preferences.getLong(first_launch_time, 0);
	}
	
	public void setLastAppLaunchTime(long value)
	{
		editor.putLong(last_launch_time, value);
		editor.commit();
	}
	
	public long getLastAppLaunchTime()
	{
		// 0 until the first setLastAppLaunchTime call.
		return preferences.getLong(last_launch_time, 0);
	}
	
	public void setAppSession(long value)
	{
		editor.putLong(sessions, value);
		editor.commit();
	}
	
	public long getAppSession() 
	{
		// The session count starts at 0 and changes only through setAppSession, which overwrites
		// it rather than adding to it.
		return preferences.getLong(sessions, 0);
	}
}
