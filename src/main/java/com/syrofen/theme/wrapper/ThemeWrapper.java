/*
 * Turns a theme setting string into a theme number from 1 to 29 for AppStyle.
 */
package com.syrofen.theme.wrapper;

public class ThemeWrapper {
    /**
     * A null argument throws NullPointerException on the first comparison.
     */
    public static int getThemeType(String apptheme) {
        // 1 is both the result for "1" and the fallback for any string that is not exactly "1" to
        // "29".
        int themeNumber = 1;
        // Strings are matched exactly rather than parsed, so "05", " 5", "30", "abc" and "" all
        // keep the default 1, while "17" gives 17.
        if (apptheme.equalsIgnoreCase("1")) {
            themeNumber = 1;

        } else if (apptheme.equalsIgnoreCase("2")) {
            themeNumber = 2;

        } else if (apptheme.equalsIgnoreCase("3")) {
            themeNumber = 3;

        } else if (apptheme.equalsIgnoreCase("4")) {
            themeNumber = 4;

        } else if (apptheme.equalsIgnoreCase("5")) {
            themeNumber = 5;
        }
        else if (apptheme.equalsIgnoreCase("6")) {
            themeNumber = 6;
        }
        else if (apptheme.equalsIgnoreCase("7")) {
            themeNumber = 7;
        }
        else if (apptheme.equalsIgnoreCase("8")) {
            themeNumber = 8;
        }
        else if (apptheme.equalsIgnoreCase("9")) {
            themeNumber = 9;
        }
        else if (apptheme.equalsIgnoreCase("10")) {
            themeNumber = 10;
        }
        else if (apptheme.equalsIgnoreCase("11")) {
            themeNumber = 11;
        }
        else if (apptheme.equalsIgnoreCase("12")) {
            themeNumber = 12;
        }
        else if (apptheme.equalsIgnoreCase("13")) {
            themeNumber = 13;
        }
        else if (apptheme.equalsIgnoreCase("14")) {
            themeNumber = 14;
        }
        else if (apptheme.equalsIgnoreCase("15")) {
            themeNumber = 15;
        }
        else if (apptheme.equalsIgnoreCase("16")) {
            themeNumber = 16;
        }
        else if (apptheme.equalsIgnoreCase("17")) {
            themeNumber = 17;
        }
        else if (apptheme.equalsIgnoreCase("18")) {
            themeNumber = 18;
        }
        else if (apptheme.equalsIgnoreCase("19")) {
            themeNumber = 19;
        }
        else if (apptheme.equalsIgnoreCase("20")) {
            themeNumber = 20;
        }
        else if (apptheme.equalsIgnoreCase("21")) {
            themeNumber = 21;
        }
        else if (apptheme.equalsIgnoreCase("22")) {
            themeNumber = 22;
        }
        else if (apptheme.equalsIgnoreCase("23")) {
            themeNumber = 23;
        }
        else if (apptheme.equalsIgnoreCase("24")) {
            themeNumber = 24;
        }
        else if (apptheme.equalsIgnoreCase("25")) {
            themeNumber = 25;
        }
        else if (apptheme.equalsIgnoreCase("26")) {
            themeNumber = 26;
        }
        else if (apptheme.equalsIgnoreCase("27")) {
            themeNumber = 27;
        }
        else if (apptheme.equalsIgnoreCase("28")) {
            themeNumber = 28;
        }
        else if (apptheme.equalsIgnoreCase("29")) {
            themeNumber = 29;
        }

        // The result is always between 1 and 29, so callers can use it without a range check.
        return themeNumber;
    }
}
