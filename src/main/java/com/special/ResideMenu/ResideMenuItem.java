/*
 * Builds one menu row in code as a horizontal, vertically centred layout with a fixed-size icon
 * followed by a white title. The sizes are given in density-independent units and converted to
 * pixels for the current screen.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the side menu: an icon and a title.
 */
public class ResideMenuItem extends LinearLayout {
    private ImageView iv_icon;
    private TextView tv_title;

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp becomes pixels for this screen, for example 24 pixels at density 2; the same value
        // also serves as the gap between icon and title.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        iv_icon = new ImageView(context);
        iv_icon.setImageResource(icon);
        // The icon is forced to a 24 dp square whatever size the drawable has.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.rightMargin = padding;
        addView(iv_icon, iconParams);
        tv_title = new TextView(context);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setText(title);
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Makes the row clickable, so it reacts to presses.
        setClickable(true);
    }
}
