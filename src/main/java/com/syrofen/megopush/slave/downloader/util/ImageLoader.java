package com.syrofen.megopush.slave.downloader.util;

import android.content.Context;

/**
 * Image cache of the push screens. The screens fetch their images through LoadImage and
 * Picasso, so it holds nothing yet.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

}
