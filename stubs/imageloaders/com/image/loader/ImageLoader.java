// Stand-in for an image-loading library: downloads, caches under the given folder and sets the image.
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {

	private final Context context;
	private final String dir;

	/** Caches under the context's cache folder. */
	public ImageLoader(Context context) {
		this(context, null);
	}

	/** Caches downloads under dir. */
	public ImageLoader(Context context, String dir) {
		this.context = context;
		this.dir = dir;
	}

	public void display(ImageView view, String uri, com.image.loader.config.DisplayOptions options) {
		LoaderCore.show(context, dir, view, uri, options.getLoadingDrawable());
	}

	public void display(ImageView view, String uri, com.image.loader.display.DisplayOptions options) {
		LoaderCore.show(context, dir, view, uri, options.getLoadingDrawable());
	}

	public void displayImage(ImageView view, String uri, com.image.loader.display.DisplayOptions options) {
		LoaderCore.show(context, dir, view, uri, options.getLoadingDrawable());
	}

	public void displayImage(ImageView view, String uri) {
		LoaderCore.show(context, dir, view, uri, null);
	}
}
