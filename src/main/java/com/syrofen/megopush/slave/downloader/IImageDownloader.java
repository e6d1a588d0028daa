/*
 * Callback that delivers downloaded images as a map from string keys to bitmaps.
 */
package com.syrofen.megopush.slave.downloader;

import android.graphics.Bitmap;

import java.util.Map;

public interface IImageDownloader {
	
	public void onImageDownload(Map<String, Bitmap>map);

}
