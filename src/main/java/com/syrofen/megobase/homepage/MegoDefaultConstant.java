/*
 * Decides whether a scheduled item should be shown. A manual flag of 1 shows it unconditionally;
 * any other value shows it only while the current time lies strictly between the parsed start and
 * end timestamps.
 */
package com.syrofen.megobase.homepage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MegoDefaultConstant {

    public static boolean showItem(String manual , String startdate , String enddate){
        boolean show = true;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric flag.
        if (Integer.parseInt(manual) == 1) {
            System.out.println("alex showItem auto");

        } else {
            System.out.println("alex showItem manual" + getCurrentTimeStamp(startdate) + "--" + startdate + "--" + getCurrentTimeStamp(enddate) + "--" + enddate);
            if(getCurrentTimeStamp(startdate) != Long.MIN_VALUE && getCurrentTimeStamp(startdate) < System.currentTimeMillis() && getCurrentTimeStamp(enddate) > System.currentTimeMillis()){

                System.out.println("alex showItem manual if ");
            }else {

                System.out.println("alex showItem manual else ");
                show = false;
            }
        }
        return show;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds. It returns
     * Long.MIN_VALUE when parsing fails, so an unreadable end date fails the end check and hides
     * the item.
     */
    private static long getCurrentTimeStamp(String startdate) {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = null ;
        try {
            now = sdfDate.parse(startdate);
        } catch (ParseException e) {
            System.out.println("alex showItem getCurrentTimeStamp "+e);
        }
        return now == null ? Long.MIN_VALUE : now.getTime();
    }
}
