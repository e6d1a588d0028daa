/*
 * Formats a millisecond epoch timestamp string as a 12-hour time with AM/PM marker, such as 03:07
 * PM in an English locale, using the default zone and locale.
 */
package com.syrofen.megopush.slave.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MegoPushUtility {
	public static String getFormattedTime(String getdate)
	{
		long unixTime1;
		// Returned unchanged when parsing fails, for example for "abc" or null.
		String format="";
		try
		{
			unixTime1 = Long.parseLong(getdate);
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
			
			Calendar currentDateTime = Calendar.getInstance();
			currentDateTime.setTimeInMillis(unixTime1);
			System.out.println("MegoPushUtility.getFormattedTime check time for check "+sdf.format(currentDateTime.getTime()));
			format =sdf.format(currentDateTime.getTime());
		}
		catch(Exception ex)
		{

		}
		return format;

	}

	
}
