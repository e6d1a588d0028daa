/*
 * Process-wide holder of history screen styling: header color, date format, enter and exit
 * animation ids and status bar color, read through getters on one lazily created instance.
 */
package com.syrofen.megoauth.history;

public class HistoryStyle {
    private String headercolor;
    private String dateformat;
    private int in_animation;
    private int out_animation;
    private static HistoryStyle historyStyle;
    public String statusBarColor;

    private HistoryStyle(){
    }
    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner null
     * check stops two racing threads from each building one.
     */
    public static HistoryStyle getInstance(){

        if(historyStyle==null ){

            synchronized(HistoryStyle.class){
                if(historyStyle==null){
                    historyStyle =new HistoryStyle();
                }
            }
        }
        return historyStyle;
    }


    public int getInAnimation() {
        return in_animation;
    }

    public int getOutAnimation() {
        return out_animation;
    }

    public String getHeaderColor() {
        return headercolor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getDateFormat() {
        return dateformat;
    }
}
