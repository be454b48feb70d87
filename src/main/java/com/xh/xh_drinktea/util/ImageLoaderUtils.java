package com.xh.xh_drinktea.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageLoaderUtils {
	/**
	 * Options for a single display call. defaultRes is the placeholder resource, images are not
	 * rescaled, and bitmaps use RGB_565 at 2 bytes per pixel.
	 */
	public static DisplayImageOptions buildDisplayOptions(
			int defaultRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100))
				.build();
	}

	/**
	 * 52428800 is 50 * 1024 * 1024 bytes, i.e. 50 MB. LIFO order means the most recently requested
	 * image is loaded first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(
						new Md5FileNameGenerator())
				.diskCacheSize(52428800)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Clears the view's image and stops any load still on its way to it, e.g. in a reused row.
	 */
	public static void clearImage(Context context, ImageView view) {
		initImageLoader(context);
		ImageLoader.getInstance().displayImage(null, view);
	}

	/**
	 * 图片加载方法
	 */
	public static void displayImage(Context context, ImageView view, String url,
			int defaultRes) {
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Initialisation runs on every display call, before the loader is used.
		initImageLoader(context);
		// A null or empty url shows defaultRes as the background instead of loading anything.
		if (!TextUtils.isEmpty(url))
			ImageLoader.getInstance().displayImage(url, view, buildDisplayOptions(defaultRes));
		else
			view.setBackgroundResource(defaultRes);
	}
}
