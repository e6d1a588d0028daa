package com.special.ResideMenu;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The side menu's watermark block: an empty vertical row that Watermark fills.
 */
public class ResideWaterMark extends LinearLayout {

    public ResideWaterMark(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
