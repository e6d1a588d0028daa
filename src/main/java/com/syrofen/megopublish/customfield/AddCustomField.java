/*
 * Builds the view for a Custom object's field list through a new CustomViewWrapper made on each
 * call; getCustomFields_url instead returns the first video-type field's first value. Border mode
 * is on when the Custom or its format is null or the format equals "Table" in any case, and off
 * for any other format. Each call replaces the stored Custom and wrapper, so getCustom returns
 * what the latest call received.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Custom;
import com.syrofen.megopublish.customfield.bean.Field;

import java.util.ArrayList;

public class AddCustomField {
	private Context context;
	private Custom custom;
	private CustomViewWrapper customViewWrapper;    // for normal fields
	private ScrollView mParentView;

	public AddCustomField(Context context) {
		this.context = context;
	}

	public View getCustomFields(Custom custom,String imageurl,String box_id,String title) {

		if (custom != null && custom.format != null) {
			customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table") ? true : false,imageurl,box_id,title);
		} else {
			customViewWrapper = new CustomViewWrapper(context, true,imageurl,box_id,title);
		}
		if (mParentView != null) {
			customViewWrapper.setParent(mParentView);
		}

		this.custom = custom;

		return getView();
	}

	private View getView() {
		ViewGroup mainView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.megopublish_add_customfield, null);
		LinearLayout main_layout = (LinearLayout) mainView.findViewById(R.id.fieldmain_layout);
		// Clears any children the layout file declares, so the container holds only the generated
		// field rows.
		main_layout.removeAllViews();
		// Adding into this LinearLayout is what lets the wrapper cast each row's params to
		// LinearLayout.LayoutParams when it sets margins.
		customViewWrapper.addAllFields((ArrayList<Field>) custom.fields, main_layout);
		return mainView;
	}

	public Custom getCustom() {
		return custom;
	}
	
	public String getCustomFields_url(Custom custom) {
		if (custom != null && custom.format != null) {
			customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table") ? true : false,"","","");
		} else {
			customViewWrapper = new CustomViewWrapper(context, true,"","","");
		}
		this.custom = custom;
		// Yields an empty string when no field has type "2" or that field has no values.
		return customViewWrapper.getVideoBoxid((ArrayList<Field>) custom.fields);
	}

}
