/*
 * Gives a ViewPager one ImageView page per URL. Pages are built on demand, tagged with their URL,
 * and loaded through Utility.makeImageRequest1. They are removed again when the pager destroys
 * them.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrofen.megopublish.util.Utility;

/**
 * One full-screen image page per URL of the gallery.
 */
public class GalleryPagerAdapter extends PagerAdapter {
	private Context context;
	private String[] image_urls;

	public GalleryPagerAdapter(Context context, String[] image_urls) {
		this.context = context;
		this.image_urls = image_urls;
	}

	@Override
	public int getCount() {
		return image_urls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setTag(image_urls[position]);
		Utility.makeImageRequest1(imageView, image_urls[position], context, 0, 0);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pairs with the addView in instantiateItem; without it, destroyed pages would stay in the
		// container.
		container.removeView((View) object);
	}
}
