/*
 * Serves a fixed list of fragments to a ViewPager. FragmentStatePagerAdapter may destroy fragments
 * that are off screen and keep their saved state. It calls getItem again for that list entry when
 * the page comes back.
 */
package com.syrofen.megopublish.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per fragment of the detail's media pager.
 */
public class ItemDetails_ViewPagerAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments;

	public ItemDetails_ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
