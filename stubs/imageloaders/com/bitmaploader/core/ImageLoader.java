// Stand-in for an image-loading library: downloads, caches under the given folder and sets the image.
package com.bitmaploader.core;

import android.content.Context;
import android.widget.ImageView;

import com.bitmaploader.core.config.DisplayOptions;
import com.image.loader.LoaderCore;

public class ImageLoader {

	private final Context context;
	private final String dir;

	/** Caches downloads under dir. */
	public ImageLoader(Context context, String dir) {
		this.context = context;
		this.dir = dir;
	}

	public void display(ImageView view, String uri, DisplayOptions options) {
		LoaderCore.show(context, dir, view, uri, options.getLoadingDrawable());
	}
}
