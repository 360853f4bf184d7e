// Stand-in for an image-loading library: downloads, caches under the given folder and sets the image.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.image.loader.LoaderCore;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class BitmapUtils {

	private final Context context;
	private final String dir;

	/** Caches downloads under dir. */
	public BitmapUtils(Context context, String dir) {
		this.context = context;
		this.dir = dir;
	}

	/**
	 * A new thread per call and no memory cache, unlike xUtils' pooled, memory-cached loading.
	 */
	public void display(ImageView view, String uri, BitmapDisplayConfig config) {
		LoaderCore.show(context, dir, view, uri, config.getLoadingDrawable());
	}

	/** Same as display (the obfuscated name one caller uses). */
	public void a(ImageView view, String uri, BitmapDisplayConfig config) {
		display(view, uri, config);
	}
}
