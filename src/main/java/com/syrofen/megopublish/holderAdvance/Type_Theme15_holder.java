/*
 * Fills the caller's ThemeAdaptorAdvance.Type_Theme_holder with the child views of one item layout
 * and styles them from the app style. initialize finds each view in convertView and stores it in
 * the holder's fields. It then tags the add, minus, plus and count views with the holder and
 * colors these controls with the app style color. It must run before anything reads those holder
 * fields, and the holder is filled in place rather than returned.
 */
package com.syrofen.megopublish.holderAdvance;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;

public class Type_Theme15_holder {

    private Context activity;
    private View convertView;
    /**
     * The caller-owned holder that initialize writes view references into.
     */
    private ThemeAdaptorAdvance.Type_Theme_holder type_theme_holder;


    /**
     * Only stores the context, the row view and the holder. No view is looked up until initialize
     * runs.
     */
    public Type_Theme15_holder(Context activity, View convertView, boolean isList, ThemeAdaptorAdvance.Type_Theme_holder type_theme_holder) {
        this.activity = activity;
        this.convertView = convertView;
        this.type_theme_holder = type_theme_holder;
    }

    public void initialize() {
        // Every view used below must exist in the inflated layout, because findViewById returns
        // null for a missing id and the later setTag and color calls would then throw.
        type_theme_holder.plate_image_back = (LinearLayout) convertView.findViewById(R.id.plate_image_back);
        type_theme_holder.placeholder = (ImageView) convertView.findViewById(R.id.publish_pholder);
        type_theme_holder.customicon_image1 = (ImageView) convertView.findViewById(R.id.customicon_image1);
        type_theme_holder.customicon_image2 = (ImageView) convertView.findViewById(R.id.customicon_image2);
        type_theme_holder.customicon_image3 = (ImageView) convertView.findViewById(R.id.customicon_image3);
        type_theme_holder.customicon_title1 = (ImageView) convertView.findViewById(R.id.customicon_title1);
        type_theme_holder.customicon_title2 = (ImageView) convertView.findViewById(R.id.customicon_title2);
        type_theme_holder.customicon_title3 = (ImageView) convertView.findViewById(R.id.customicon_title3);
        type_theme_holder.spin_kit = (SpinKitView) convertView.findViewById(R.id.spin_kit);
        type_theme_holder.main_progress = (LinearLayout) convertView.findViewById(R.id.main_progress);
        type_theme_holder.content_title_first_main=(LinearLayout)convertView.findViewById(R.id.content_title_first_main);
        type_theme_holder.content_title_first_new = (TextView) convertView.findViewById(R.id.content_title_first_new);
        type_theme_holder.total_quantity = (TextView) convertView.findViewById(R.id.total_quantity);
        type_theme_holder.txt_buy = (TextView) convertView.findViewById(R.id.txt_buy);
        type_theme_holder.txt_bycross = (LinearLayout) convertView.findViewById(R.id.txt_bycross);
        type_theme_holder.main_playvideo_button = (RelativeLayout) convertView.findViewById(R.id.main_playvideo_button);
        type_theme_holder.total_quantity = (TextView) convertView.findViewById(R.id.total_quantity);
        type_theme_holder.cancelled_amount = (TextView) convertView.findViewById(R.id.cancelled_amount);
        // These views are found by resource name through Resource.getId and the context, instead
        // of by compile-time R.id constants.
        type_theme_holder.content_image = (ImageView) convertView.findViewById(Resource.getId(activity, "content_image"));
        type_theme_holder.btn_buy_leo = (TextView) convertView.findViewById(Resource.getId(activity, "txt_buy"));
        type_theme_holder.percent_amount = (TextView) convertView.findViewById(Resource.getId(activity, "percent_amount"));
        type_theme_holder.rating_value = (TextView) convertView.findViewById(Resource.getId(activity, "rating_value"));
        type_theme_holder.content_title = (TextView) convertView.findViewById(Resource.getId(activity, "content_title"));
        type_theme_holder.content_subtitle = (TextView) convertView.findViewById(Resource.getId(activity, "content_subtitle"));
        type_theme_holder.content_date = (TextView) convertView.findViewById(Resource.getId(activity, "content_date"));
        type_theme_holder.ll_buy = (LinearLayout) convertView.findViewById(Resource.getId(activity, "ll_buy"));
        type_theme_holder.main_price_layout = (RelativeLayout) convertView.findViewById(Resource.getId(activity, "main_price_layout"));
        type_theme_holder.custom_positionpicture = (LinearLayout) convertView.findViewById(Resource.getId(activity, "custom_positionpicture"));
        type_theme_holder.custom_positiontitle = (LinearLayout) convertView.findViewById(Resource.getId(activity, "custom_positiontitle"));
        type_theme_holder.custom_icon_main = (LinearLayout) convertView.findViewById(R.id.custom_icon_main);
        type_theme_holder.custom_icon_main_picture = (LinearLayout) convertView.findViewById(R.id.custom_icon_main_picture);
        type_theme_holder.additem = (Button) convertView.findViewById(R.id.additem);
        type_theme_holder.viewSwitcher = (FrameLayout) convertView.findViewById(R.id.viewSwitcher);
        type_theme_holder.btn_minus_text = (TextView) convertView.findViewById(R.id.btn_minus);
        type_theme_holder.btn_plus_text = (TextView) convertView.findViewById(R.id.btn_plus);
        type_theme_holder.txt_itemcount = (TextView) convertView.findViewById(R.id.txt_itemcount);
        type_theme_holder.ll_countview=(LinearLayout)convertView.findViewById(R.id.ll_countview);

        // Tagging these views with the holder lets a click handler that receives only the clicked
        // view get the holder back, and through it the row's other views.
        type_theme_holder.additem.setTag(type_theme_holder);
        type_theme_holder.btn_minus_text.setTag(type_theme_holder);
        type_theme_holder.btn_plus_text.setTag(type_theme_holder);
        type_theme_holder.txt_itemcount.setTag(type_theme_holder);
        // The item count text takes the app style color, while the add button text is fixed white.
        // parseColor throws IllegalArgumentException if colorType is not a valid color string.
        type_theme_holder.txt_itemcount.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        type_theme_holder.additem.setTextColor(Color.parseColor("#ffffff"));
         Utility.getDrawableThemeStrokeGradient(type_theme_holder.additem, Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.getDrawableThemeStrokeGradient(type_theme_holder.txt_itemcount, Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.getDrawableTheme(type_theme_holder.txt_itemcount,Color.parseColor("#E5E5EC"));
        // The minus, plus and add buttons get a solid app-color background. Because this runs
        // after the Utility helper call on additem, the add button ends with this plain
        // ColorDrawable background.
        type_theme_holder.btn_minus_text.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        type_theme_holder.btn_plus_text.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        type_theme_holder.additem.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        // Found by name like the other Resource.getId views. It is not styled here.
        type_theme_holder.total_views = (TextView) convertView.findViewById(Resource.getId(activity, "total_views"));

        // The date is shown only when the app style's isUpload flag is set and the context is
        // AppMainActitivty, MyFavActivity or AppSearchActivity. There is no else branch, so
        // otherwise the view keeps whatever visibility it already had.
        if (MainApplication.getAppStyle().isUpload && (activity instanceof AppMainActitivty || activity instanceof MyFavActivity
                || activity instanceof AppSearchActivity)) {
            type_theme_holder.content_date.setVisibility(View.VISIBLE);
        }
    }
}
