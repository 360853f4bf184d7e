// Stand-in for an image-loading library: downloads, caches under the given folder and sets the image.
package com.imagecache.loader;

import android.content.Context;
import android.widget.ImageView;

import com.image.loader.LoaderCore;
import com.imagecache.loader.display.DisplayOptions;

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

	public void display(ImageView view, String uri, DisplayOptions options) {
		LoaderCore.show(context, dir, view, uri, options.getDefaultImage());
	}

	public void displayImage(ImageView view, String uri, DisplayOptions options) {
		LoaderCore.show(context, dir, view, uri, options.getDefaultImage());
	}
}
