/*
 * Picks a writable directory: the app's external files directory when it is preferred and mounted,
 * otherwise the cache directory. It then creates the subfolder and returns its path ending in a
 * separator.
 */
package com.xh.xh_drinktea.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
	/**
	 * 可写目录(以分隔符结尾): 优先外部存储的应用目录, 否则缓存目录, 再加子目录
	 */
	public static String getStorageDirectory(Context context, boolean preferExternal, String folder) {
		File root = null;
		if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			root = context.getExternalFilesDir(null);
		// This also covers getExternalFilesDir returning null.
		if (root == null)
			root = context.getCacheDir();
		// A null folder yields the root directory itself.
		File dir = new File(root, folder == null ? "" : folder);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
