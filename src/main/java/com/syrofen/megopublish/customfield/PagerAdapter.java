/*
 * Feeds a ViewPager one TabViewFragment per tab: page i gets the JSON string at index i and the
 * title at index i. The page count is the title list's size, so both lists need the same length
 * and order.
 */
package com.syrofen.megopublish.customfield;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<String> titleList;
	private ArrayList<String> json;
	/**
	 * The JSON list comes before the title list, the order initTab passes them in.
	 */
	public PagerAdapter(FragmentManager fm, ArrayList<String> json, ArrayList<String> list) {
		super(fm);
		this.titleList=list;
		this.json=json;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		System.out.println("PagerAdapter.getItem check title " + titleList.size());
		return titleList.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		System.out.println("PagerAdapter.getItem check product" + titleList.get(position));
		return new TabViewFragment(json.get(position));
	}

	@Override
	public int getCount() {
		return titleList.size();
	}
}
