/*
 * Static helpers for device and UI details. It finds the Wi-Fi MAC address through fallbacks:
 * WifiInfo, then the wlan0 interface, then the sysfs address file. It reports the connection type
 * and time-zone offset as strings and formats dates with the HistoryStyle pattern. It resolves the
 * theme color from AuthorisedPreference, falling back to the theme's colorPrimary, and uses it to
 * color the status bar and gradient backgrounds.
 */
package com.syrofen.megoauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.syrofen.megoauth.history.HistoryStyle;

import java.io.File;
import java.io.FileInputStream;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AuthUtility {

    /**
     * WifiInfo's value is returned unless it is the fixed address 02:00:00:00:00:00. In that case
     * the wlan0 interface is tried first, then the sysfs file. An exception on that path leaves
     * the fixed address, which is returned at the end.
     */
    public static String recupAdresseMAC(WifiManager wifiMan) {
        WifiInfo wifiInf = wifiMan.getConnectionInfo();

        String adressMacByInterface = null;
        if(wifiInf.getMacAddress().equals("02:00:00:00:00:00"))
        {
            try {
                adressMacByInterface = getAdressMacByInterface();
                // Null means no wlan0 interface was found or listing the interfaces failed. An
                // empty string, meaning no hardware address, is returned as is, and the file is
                // not tried.
                if(adressMacByInterface!=null)
                {
                    return adressMacByInterface;
                }
                else
                {
                    adressMacByInterface = getAddressMacByFile(wifiMan);
                    return adressMacByInterface;
                }
            } catch (Exception e) {
                e.printStackTrace();
                adressMacByInterface="02:00:00:00:00:00";
            }
        }
        else
        {
            return wifiInf.getMacAddress();
        }
        return adressMacByInterface;
    }

    /**
     * Formats the wlan0 hardware address as uppercase hex pairs joined by colons. It returns ""
     * when the interface has no address, and null when there is no wlan0 or the lookup throws.
     */
    private static String getAdressMacByInterface() {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();

                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Formatter treats a negative byte as unsigned, so byte -85 prints as AB.
                        // Bytes {0x1A, 0x2B} build "1A:2B:", and the trailing colon is trimmed
                        // below.
                        res1.append(String.format("%02X:",b));
                    }

                    // Skips the trim for an empty address array, which would otherwise index -1.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return null;
    }

    /**
     * Reads the file one character at a time. Exceptions propagate to recupAdresseMAC, including
     * the one from trimming an empty file, and its catch turns them into the fixed address.
     */
    private static String getAddressMacByFile(WifiManager wifiMan) throws Exception {

        String ret;
        System.out.println("AuthUtility.getAddressMacByFile "+wifiMan.isWifiEnabled());
        File fl = new File("/sys/class/net/wlan0/address");
        FileInputStream fin = new FileInputStream(fl);
        StringBuilder builder= new StringBuilder();
        int ch;
        while((ch = fin.read()) != -1){
            builder.append((char)ch);
        }

        // drop the trailing newline
        builder.deleteCharAt(builder.length()-1);
        ret = builder.toString();
        fin.close();
        return ret;
    }

    /**
     * Lowercases the address, so "1A:2B" becomes "1a:2b". Any exception on the way, including one
     * from a null address, yields "NA".
     */
    public static String getMacAddrMobileData(Context context) {
        String s;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final String macad=recupAdresseMAC(wifiManager);
            s = macad.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            s="NA";
        }
        return s;
    }

    /**
     * Uses the default zone's offset at the current instant, so daylight saving is included. For
     * +5:30, 19800000 ms gives 5 hours and 330 % 60 = 30 minutes, which is "GMT+05:30". For -3:30,
     * -12600000 gives -3 and -30, and the absolute values plus the sign yield "GMT-03:30".
     */
    public static String getCurrentTimezoneOffset() {

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        String offset = String.format(Locale.getDefault(),"%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = "GMT" + (offsetInMillis >= 0 ? "+" : "-") + offset;

        return offset;
    }

    /**
     * "NA" when there is no active or connecting network. Non-mobile networks use their lowercased
     * type name. UMTS, HSDPA, HSPA and HSPAP report "3g", LTE "4g", GPRS and EDGE their own names;
     * every other mobile subtype reports "2g".
     */
    public static String getConnectionType(Context mContext){
        // Stays "NA" when there is no active network or it is neither connected nor connecting.
        String connectionType="NA";
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo!=null){
            if (netInfo.isConnectedOrConnecting()) {
                if(netInfo.getType()==ConnectivityManager.TYPE_MOBILE){

                    TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

                    if(tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP
                            || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA){
                        connectionType="3g";
                    }
                    else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE){
                        connectionType="4g";
                    }
                    else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS){
                        connectionType="gprs";
                    }
                    else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE){
                        connectionType="edge 2g";
                    }
                    else{
                        connectionType="2g";
                    }
                }
                else{
                    connectionType=netInfo.getTypeName().toLowerCase(Locale.getDefault());
                }
            }
        }
        return connectionType;

    }


    /**
     * The HistoryStyle pattern is used only when it is longer than two characters; otherwise
     * "dd/MM/yy" applies. The time is shown in the default time zone, so 0 ms in UTC gives
     * "01/01/70". A bad pattern makes SimpleDateFormat throw, and the empty catch then returns "".
     */
    public static String getDate(long milliSeconds)
    {
        String dateFormat="dd/MM/yy";
        if (HistoryStyle.getInstance().getDateFormat()!=null) {
            if (HistoryStyle.getInstance().getDateFormat().length() > 2) {
                dateFormat = HistoryStyle.getInstance().getDateFormat();
            }
        }
        String s = "";
        try {
            // Create a DateFormatter object for displaying date in specified format.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

            // Create a calendar object that will convert the date and time value in milliseconds to date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);
            s = formatter.format(calendar.getTime());
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Treats null, "" and the "NA" placeholder that helpers here return as missing.
     */
    public static boolean isValid(String value){

        if(value!=null){
            if(!value.equals("") && !value.equals("NA")){
                return true;
            }
        }

        return false;
    }



    /**
     * When the stored color is not valid, colorPrimary is resolved from the context's theme and
     * written as #AARRGGBB, for example 0xFF3F51B5 gives "#FF3F51B5".
     */
    public static String getThemeColor(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        String color=authorisedPreference.getThemeColor();
        if(!AuthUtility.isValid(color)){
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
            color=String.format("#%08X", typedValue.data);
        }
        return  color;
    }


    /**
     * The context must be an Activity or the cast throws. Below API 21 the call does nothing.
     */
    public static void setColorInStatusBar(Context context, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = ((Activity)context).getWindow();
            window.setStatusBarColor(color);
        }
    }

    /**
     * Colors the status bar with the theme color darkened to 80%.
     */
    public static void setThemeColorInStatusBar(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
            String color=authorisedPreference.getThemeColor();
            if(!AuthUtility.isValid(color)){
                color=getThemeColor(context);
            }
            Window window = ((Activity)context).getWindow();
            window.setStatusBarColor(AuthUtility.getDarkColor(color));}
    }


    /**
     * Scales each channel by 0.8 and truncates. Color.rgb makes the result opaque, so any alpha is
     * dropped. For #FF6432: 255 becomes 204, 100 becomes 80 and 50 becomes 40, giving #CC5028.
     */
    public static int getDarkColor(int brandColor) {
        return Color.rgb((int) (0.8f * Color.red(brandColor)), (int) (0.8f * Color.green(brandColor)), (int) (0.8f * Color.blue(brandColor)));
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public static int getDarkColor(String myColorString) {
        int brandColor = Color.parseColor(myColorString);
        return getDarkColor(brandColor);
    }



/**
 * The view's background must be a GradientDrawable or the cast throws. The 2 px border and the
 * fill take the same color.
 */
public static void getDrawableTheme(View view, int color)//custom background with drawable custom border 
    {
        GradientDrawable gd = (GradientDrawable) view.getBackground();
        //set border width and color
        gd.setStroke(2, color); // set 2px width and the given color
        // set color inside the view
        gd.setColor(color);
    }

    /**
     * The border uses colortheme and the fill uses color.
     */
    public static void getDrawableTheme(View view,int colortheme, int color)//custom background with drawable custom border 
    {
        GradientDrawable gd = (GradientDrawable) view.getBackground();
        //set border width and color
        gd.setStroke(2, colortheme); // set 2px width and the theme color
        // set color inside the view
        gd.setColor(color);
    }

}
