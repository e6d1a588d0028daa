package com.syrofen.LruCache;

import android.widget.ImageView;

import com.syrofen.megopublish.util.Utility;

/**
 * Loads an image URL into an ImageView at the given size.
 */
public class ImageLoader {

	public static void loadImage1(String url, ImageView imageView, int width, int height) {
		Utility.makeImageRequest1(imageView, url, imageView.getContext(), width, height);
	}
}
