/*
 * Renders the fields of one tab inside a tab field's pager. The Tab arrives as a JSON string that
 * the constructor stores in the fragment arguments; onCreateView parses it back with Gson and adds
 * its fields through a CustomViewWrapper. That wrapper is made in onAttach, which Android calls
 * before onCreateView, so it exists when the fields are added.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.Tab;

import java.util.ArrayList;

public class TabViewFragment extends Fragment {

	private CustomViewWrapper customViewWrapper;
	private String tab_json;
	/**
	 * Android re-creates the fragment through this constructor, with the arguments it was given.
	 */
	public TabViewFragment(){
	}

	/**
	 * Holds one tab's JSON as built by CustomViewWrapper.initTab, also as the "data" argument.
	 */
	public TabViewFragment(String json){
		this.tab_json=json;
		Bundle args = new Bundle();
		args.putString("data", json);
		setArguments(args);

		System.out.println("TabViewFragment.onCreateView check value"+tab_json);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Overwrites tab_json from the arguments, so both constructors end up parsing the same
		// stored string.
		tab_json = args.getString("data");
		Gson gson=new Gson();
		Tab tab=gson.fromJson(tab_json,Tab.class);
		System.out.println("TabViewFragment.onCreateView check value w"+tab.tabTitle);
		View view = inflater.inflate(R.layout.megopublish_customfield_tab, container, false);
		// Inflating fields into this LinearLayout gives them LinearLayout params, which
		// addAllFields_tab casts.
		LinearLayout main_layout_tab1 = (LinearLayout) view.findViewById(R.id.main_layout_tab1);
		// init layout
		if(tab != null)
			customViewWrapper.addAllFields_tab((ArrayList<Field>) tab.fields, main_layout_tab1);

		return view;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Border mode is always on for tab contents, so input, dropdown and radio rows keep their
		// bottom line and layout background.
		customViewWrapper = new CustomViewWrapper(context, true);
	}
}
