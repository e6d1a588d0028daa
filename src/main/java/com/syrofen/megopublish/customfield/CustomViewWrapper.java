/*
 * Turns Field beans into row views, choosing an init method by the fieldType code in getField; "6"
 * and any unknown code become input rows. addAllFields and addAllFields_tab walk a list and append
 * each row to the parent they are given, and getField stores that parent in mainView so every init
 * method inflates against it. A type "5" row builds a ViewPager of TabViewFragments, each running
 * its own wrapper over that tab's fields through addAllFields_tab. The isBorderView flag, fixed at
 * construction, decides how input, dropdown and radio rows look.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.Tab;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CustomViewWrapper {
	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * When false, input, dropdown and radio rows hide their bottom line and get a white inner
	 * background; when true the layout's own look stays.
	 */
	private boolean isBorderView;
	private final int BACKGROUND_COLOR = Color.parseColor("#e6e6e6");
	private AppPreference appPreference;
	private ViewGroup mainView;
	int index1 = 0;
	int index2 = 0;
	int maxCount = 3;
	Runnable pendingAction = null;
	private String imageurl,title,boxid;


	/**
	 * Used by TabViewFragment; imageurl, boxid and title stay null with this form.
	 */
	public CustomViewWrapper(Context context, boolean isBorderView) {
		this.isBorderView = isBorderView;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		appPreference = new AppPreference(context);
	}
	
	public CustomViewWrapper(Context context, boolean isBorderView, String imageurl, String boxid, String title) {
		this.isBorderView = isBorderView;
		this.context = context;
		this.imageurl = imageurl;
		this.title = title;
		this.boxid = boxid;
		layoutInflater = LayoutInflater.from(context);
		appPreference = new AppPreference(context);
	}



	public void setParent(ScrollView parent) {
	}

	/**
	 * Example: types "2","7","7","7","7","6" add only the fourth "7" and the "6", neither with an
	 * extra top margin because each follows a "7". Fields with a null type are skipped entirely
	 * and never reach getField.
	 */
	public void addAllFields(ArrayList<Field> fieldArrayList, ViewGroup view) {
		int fieldvideocount = 0;
		int fielddropdownacount = 0;
		for (int i = 0; i < fieldArrayList.size(); i++) {

			if (fieldArrayList.get(i).fieldType != null) {
				// the first video field and the first three dropdown fields are only counted, not added
				if (fieldArrayList.get(i).fieldType.equalsIgnoreCase("2") && fieldvideocount <= 0) {
					fieldvideocount++;
				} else if (fieldArrayList.get(i).fieldType.equalsIgnoreCase("7") && fielddropdownacount < 3) {
					fielddropdownacount++;
				} else if (i > 0) {
					String type_current = fieldArrayList.get(i).fieldType;
					String type_previous = fieldArrayList.get(i - 1).fieldType;
					View view_ret = getField(fieldArrayList.get(i), view);
					// Rows other than 6, 7 or 8 always get the custom_field top margin; 6, 7 and 8
					// rows get it only when they open a run, so consecutive input, dropdown and
					// radio rows sit flush.
					if (!type_current.equalsIgnoreCase("6") && !type_current.equalsIgnoreCase("7") && !type_current.equalsIgnoreCase("8")) {
						// The cast holds only when the parent is a LinearLayout, since inflating
						// against it gave the row LinearLayout params.
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_ret.getLayoutParams();
						// getDimension returns pixels as a float; the cast drops any fraction.
						params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
						view_ret.setLayoutParams(params);
					} else if (!"6".equalsIgnoreCase(type_previous) && !"7".equalsIgnoreCase(type_previous) && !"8".equalsIgnoreCase(type_previous)) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_ret.getLayoutParams();
						params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
						view_ret.setLayoutParams(params);
					}
					view.addView(view_ret);
				} else {
					view.addView(getField(fieldArrayList.get(i), view));
				}
			}
		}

	}
	
	
	/**
	 * Returns the first value of the first field typed "2", or an empty string when that field has
	 * no values or none exists; every field checked needs a non-null fieldType.
	 */
	public String getVideoBoxid(ArrayList<Field> fieldArrayList ){
		for(int i=0;i<fieldArrayList.size();i++){
			if(fieldArrayList.get(i).fieldType.equalsIgnoreCase("2")){
				return (fieldArrayList.get(i).fieldValue !=null && fieldArrayList.get(i).fieldValue.size() >0 ) ? fieldArrayList.get(i).fieldValue.get(0) :"";
			}
		}
		return "";
	}

	/**
	 * Adds every field, including the video and dropdown ones addAllFields holds back, and changes
	 * no margins; the previous field's type must be non-null here.
	 */
	public void addAllFields_tab(ArrayList<Field> fieldArrayList, ViewGroup view) {
		System.out.println("CustomViewWrapper.addAllFields_tab check it call ");
		for (int i = 0; i < fieldArrayList.size(); i++) {
			if (i > 0) {
				String type_current = fieldArrayList.get(i).fieldType;
				String type_previous = fieldArrayList.get(i - 1).fieldType;
				View view_ret = getField(fieldArrayList.get(i), view);
				if (!type_current.equalsIgnoreCase("6") && !type_current.equalsIgnoreCase("7") && !type_current.equalsIgnoreCase("8")) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_ret.getLayoutParams();
					view_ret.setLayoutParams(params);
				} else if (!type_previous.equalsIgnoreCase("6") && !type_previous.equalsIgnoreCase("7") && !type_previous.equalsIgnoreCase("8")) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_ret.getLayoutParams();
					view_ret.setLayoutParams(params);
				}
				view.addView(view_ret);
			} else {
				view.addView(getField(fieldArrayList.get(i), view));
			}
		}

	}

	/**
	 * A switch on a null String throws NullPointerException, so fieldType must be non-null;
	 * addAllFields checks that before calling.
	 */
	protected View getField(Field field, ViewGroup parentView) {
		View view = null;
		// Each init method inflates against this parent with attachToRoot false, so the row gets
		// the parent's layout params but the caller still adds it.
		mainView = parentView;
		switch (field.fieldType) {
		case "1":
			view = initAudio(field);
			break;
		case "2":
			view = initVideo(field);
			break;
		case "3":
			view = initImage(field);
			break;
		case "4":
			view = initDoc(field);
			break;
		case "5":
			view = initTab(field);
			break;
		case "6":
			System.out.println("CustomViewWrapper.getField check for tab 1");
			view = initInput(field);
			break;
		case "7":
			view = initDropdown(field);
			break;
		case "8":
			view = initRadioButton(field);
			break;
		// Unknown codes are shown the same way as "6".
		default:
			view = initInput(field);
			break;
		}

		return view;
	}

	/**
	 * Shows the field name; a tap passes the whole field to Utility.callItem_CustomField, as image
	 * and audio rows also do.
	 */
	private View initDoc(final Field field_sub) {
		View grid_sub = layoutInflater.inflate(R.layout.megopublish_cfdoc_layout, mainView, false);
		FrameLayout doc_layout = (FrameLayout) grid_sub.findViewById(R.id.doc_layoutinner_inner);
		doc_layout.setVisibility(View.VISIBLE);
		((TextView) grid_sub.findViewById(R.id.doc_text)).setText(field_sub.fieldName);
		grid_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.callItem_CustomField(context, field_sub);
			}
		});
		return grid_sub;

	}

	/**
	 * Any exception inside is printed and the view is returned as far as it was set up: a null
	 * tabs list fails at the loop, and a context that is not a FragmentActivity fails at the cast,
	 * both leaving the title but no pager adapter.
	 */
	private View initTab(final Field field_sub) {
		View tab_sub = layoutInflater.inflate(R.layout.megopublish_cftab_layout, mainView, false);
		try {
			TextView txt_title = (TextView) tab_sub.findViewById(R.id.txt_title);
			if (isValid(field_sub.fieldName)) {
				txt_title.setText(field_sub.fieldName);
			} else {
				txt_title.setVisibility(View.GONE);
			}
			TabLayout tabLayout = (TabLayout) tab_sub.findViewById(R.id.tab_layout_);
			ViewPager viewPager = (ViewPager) tab_sub.findViewById(R.id.pager);
			ArrayList<Tab> tab_sub_array = (ArrayList<Tab>) field_sub.tabs;
			// Four or more tabs scroll; up to three use fixed mode.
			if (tab_sub_array != null && tab_sub_array.size() > 3) {
				tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			} else {
				tabLayout.setTabMode(TabLayout.MODE_FIXED);
			}

			// Unselected tabs use a fixed dark grey and the selected tab the app style's
			// colorType, which must parse as a color or the catch below takes over.
			tabLayout.setTabTextColors(Color.parseColor("#303030"), Color.parseColor(MainApplication.getAppStyle().colorType));
			ArrayList<String> list = new ArrayList<String>();
			ArrayList<String> listStr = new ArrayList<>();
			Gson gson = new Gson();
			tab_sub_array = (tab_sub_array != null) ? tab_sub_array : null;
			// Each Tab is serialised to JSON for its page, and its title is kept at the same index
			// for the pager's page titles.
			for (Tab productName : tab_sub_array) {
				Bundle b = new Bundle();
				b.putSerializable("data", gson.toJson(productName));
				listStr.add(productName.tabTitle);
				list.add(gson.toJson(productName));
			}
			PagerAdapter adapter=new PagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), list, listStr);
			viewPager.setAdapter(adapter);

			Utility.setTabBackground(tabLayout, MainApplication.getAppStyle().colorType);
			adapter.notifyDataSetChanged();
			// Runs after the adapter is set, so the tabs are created from the adapter's page
			// titles.
			tabLayout.setupWithViewPager(viewPager);
		}catch (Exception e){
			e.printStackTrace();
		}


		return tab_sub;

	}


	/**
	 * Example: null, "" and "na" give false; "Specs" gives true.
	 */
	private boolean isValid(String s) {
		if (s != null && !s.equals("") && !s.equalsIgnoreCase("NA")) {
			return true;
		}
		return false;
	}

	/**
	 * Format "1" or "2" lays label and value side by side; "5" or "10" stacks them at full width
	 * with padding and no bottom line; any other or invalid format keeps the layout's defaults.
	 */
	private View initInput(final Field field_sub) {
		View grid_sub = layoutInflater.inflate(R.layout.megopublish_cfinput_layout, mainView, false);
		View bottom_line = grid_sub.findViewById(R.id.bottom_line);
		LinearLayout input_layoutinner = (LinearLayout) grid_sub.findViewById(R.id.input_layoutinner);
		if (!isBorderView) {
			bottom_line.setVisibility(View.GONE);
			input_layoutinner.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		input_layoutinner.setVisibility(View.VISIBLE);
		TextView inputtype_name = (TextView) grid_sub.findViewById(R.id.inputtype_name);
		TextView inputtype_edit = (TextView) grid_sub.findViewById(R.id.inputtype_edit);
		if (Utility.isValid(field_sub.format)) {

			if (field_sub.format.equalsIgnoreCase("1") || field_sub.format.equalsIgnoreCase("2")) {
				input_layoutinner.setOrientation(LinearLayout.HORIZONTAL);
			} else if (field_sub.format.equalsIgnoreCase("5") || field_sub.format.equalsIgnoreCase("10")) {
				inputtype_name.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
				inputtype_edit.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
				inputtype_edit.setPadding(10, 0, 0, 10);
				bottom_line.setVisibility(View.GONE);
				input_layoutinner.setOrientation(LinearLayout.VERTICAL);
			}

		}
		List<String> input_value_array = field_sub.fieldValue;
		inputtype_name.setText(field_sub.fieldName);
		String wrap_string = "";
		// Joins values with newlines and none after the last, e.g. ["a","b"] gives "a\nb"; an
		// empty list gives "". The result is parsed as HTML, so markup in values renders as styled
		// text.
		for (int i = 0; i < input_value_array.size(); i++) {
			if (i == input_value_array.size() - 1) {
				wrap_string = wrap_string + input_value_array.get(i);
			} else {
				wrap_string = wrap_string + input_value_array.get(i) + "\n";
			}
		}
		inputtype_edit.setText(Html.fromHtml(wrap_string));
		return grid_sub;

	}

	/**
	 * Label plus a spinner whose items are the field's values in list order, using the given
	 * spinner text and dropdown layouts.
	 */
	private View initDropdown(final Field field_sub) {
		View grid_sub = layoutInflater.inflate(R.layout.megopublish_cfdropdown_layout, mainView, false);
		View bottom_line = grid_sub.findViewById(R.id.bottom_line);
		LinearLayout dropdown_layoutinner = (LinearLayout) grid_sub.findViewById(R.id.dropdown_layoutinner);
		if (!isBorderView) {
			bottom_line.setVisibility(View.GONE);
			dropdown_layoutinner.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		LinearLayout dropdown_layout = (LinearLayout) grid_sub.findViewById(R.id.dropdown_layoutinner);
		dropdown_layout.setVisibility(View.VISIBLE);
		TextView dropdown_text = (TextView) grid_sub.findViewById(R.id.dropdown_text);
		Spinner dropdown_spinner = (Spinner) grid_sub.findViewById(R.id.dropdown_spinner);

		dropdown_text.setText(field_sub.fieldName);

		// Spinner Drop down elements
		List<String> categories = field_sub.fieldValue;
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.megopublish_customfield_spinnertext, categories);
		// Drop down layout style
		dataAdapter.setDropDownViewResource(R.layout.megopublish_dropdowntype);
		// attaching data adapter to spinner
		dropdown_spinner.setAdapter(dataAdapter);
		dropdown_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		return grid_sub;

	}

	/**
	 * Loads the first value as the image through Utility.makeImageRequest, with the placeholder
	 * view passed alongside; the caption shows only when there is at least one value and a
	 * non-null name.
	 */
	private View initImage(final Field field_sub) {

		View grid_sub = layoutInflater.inflate(R.layout.megopublish_cfimage_layout, mainView, false);
		ImageView publish_pholder = (ImageView) grid_sub.findViewById(R.id.publish_pholder);
		ImageView image_main = (ImageView) grid_sub.findViewById(R.id.image_main);

		if (field_sub.fieldValue != null && field_sub.fieldValue.size() > 0) {
			List<String> image_array = field_sub.fieldValue;
			Utility.makeImageRequest(image_main, publish_pholder, image_array.get(0), context);

			if (field_sub.fieldName != null) {
				TextView field_name = (TextView) grid_sub.findViewById(R.id.field_name);
				field_name.setVisibility(View.VISIBLE);
				field_name.setText(field_sub.fieldName);
			}
		}

		grid_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.callItem_CustomField(context, field_sub);
			}
		});

		return grid_sub;
	}

	/**
	 * Inflates the image layout and returns it without content or a click listener.
	 */
	private View initVideo(final Field field_sub) {

		View grid_sub = layoutInflater.inflate(R.layout.megopublish_cfimage_layout, mainView, false);

		return grid_sub;
	}

	private View initAudio(final Field field_sub) {

		View grid_sub = layoutInflater.inflate(R.layout.megopublish_cfaudio_layout, mainView, false);
		FrameLayout audio_layout = (FrameLayout) grid_sub.findViewById(R.id.audio_layoutinner);
		audio_layout.setVisibility(View.VISIBLE);
		TextView audio_text = (TextView) grid_sub.findViewById(R.id.audio_text);
		audio_text.setText(field_sub.fieldName);
		grid_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.callItem_CustomField(context, field_sub);
			}
		});
		return grid_sub;

	}

	/**
	 * Builds one RadioButton per value in a vertical group, in list order; none starts checked,
	 * and the group lets only one be checked at a time.
	 */
	private View initRadioButton(final Field field_sub) {

		View grid_sub = layoutInflater.inflate(R.layout.radio_layout, mainView, false);
		View bottom_line = grid_sub.findViewById(R.id.bottom_line);
		LinearLayout radio_layoutinner = (LinearLayout) grid_sub.findViewById(R.id.radio_layoutinner);
		if (!isBorderView) {
			bottom_line.setVisibility(View.GONE);
			radio_layoutinner.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		LinearLayout audio_layout = (LinearLayout) grid_sub.findViewById(R.id.radio_layoutinner);
		audio_layout.setVisibility(View.VISIBLE);
		TextView audio_text = (TextView) grid_sub.findViewById(R.id.radio_text);
		RadioGroup rg_radio = (RadioGroup) grid_sub.findViewById(R.id.rg_radio);
		rg_radio.setOrientation(LinearLayout.VERTICAL);
		audio_text.setText(field_sub.fieldName);
		List<String> value_list = (field_sub.fieldValue);

		for (int i = 0; i < value_list.size(); i++) {
			RadioButton rdbtn = new RadioButton(context);
			rdbtn.setText(value_list.get(i));
			rdbtn.setTextColor(context.getResources().getColor(R.color.megopublish_theme_text));
			rg_radio.addView(rdbtn);
		}
		return grid_sub;

	}

}
