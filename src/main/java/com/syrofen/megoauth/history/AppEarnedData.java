/*
 * Holds one earned-coins history entry and presents it through AppListData, serving icon as the
 * image URL, datetime as the subtitle and type as the action type.
 */
package com.syrofen.megoauth.history;

public final class AppEarnedData implements AppListData
{

    public String title;

    public long datetime;

    public int coins;
    public String history_type;
    public String icon;
    public int zigzagColor;

    public String type;

    public String contenttype = "TextIcon";

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageurl() {
        return icon;
    }

    @Override
    public long getSubtitle() {
        return datetime;
    }

    @Override
    public String getCreditpoint() {
        // Turns the coin count into text, so 25 becomes "25".
        return ""+coins;
    }

    @Override
    public String getActiontype() {
        return type;
    }
}
