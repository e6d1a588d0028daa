/*
 * Static storage names: a dot-prefixed folder at the root of external storage, and a fixed file
 * name held in a shared field.
 */
package com.syrofen.megopush.slave.downloader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileReadWrite {

	public static String getFolderPath(Context context) {
		String file_path = Environment.getExternalStorageDirectory() + File.separator + ".Syrofen";
		return file_path;
	}

	public static String inAppFile = "purchaseStatus.txt";

}
