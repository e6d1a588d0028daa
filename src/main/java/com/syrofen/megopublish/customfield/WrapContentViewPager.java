package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Caps its height at the first child's height plus the current fragment's view height plus 50dp.
 */
class WrapContentViewPager extends ViewPager {

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


		// The first pass gives the first child a measured height. With no child the first
		// pass stands, and adapter items must be Fragments.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		boolean wrapContent = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

		View tab = getChildAt(0);
		if (tab == null) {
			return;
		}
		int width = getMeasuredWidth();
		int height = tab.getMeasuredHeight();

		int newWidthMeasureSpec = widthMeasureSpec;

		if(wrapContent) {
			newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}

		int fragmentHeight = measureFragment(((Fragment) getAdapter().instantiateItem(this, getCurrentItem())).getView());

		// extra 50dp added to the measured height
		int differenceViewInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				50F, getResources().getDisplayMetrics());

		// Example: child 48px, fragment 600px, 50dp at density 2 is 100px, so the cap is 748px.
		super.onMeasure(newWidthMeasureSpec, MeasureSpec.makeMeasureSpec(height + fragmentHeight + differenceViewInDp, MeasureSpec.AT_MOST));
	}

	private int measureFragment(View view) {
		int h = 0;
		if (view != null) {
			// measure(0, 0) is unspecified in both directions, giving the view's natural height.
			// If the view is not created yet, the height is 0.
			view.measure(0, 0);
			h = view.getMeasuredHeight();
		}

		return h;
	}
}
