// Stand-in for an image-loading library's display options: the drawable shown until the image is set.
package com.imagecache.loader.display;

import android.graphics.drawable.Drawable;

public class DisplayOptions {

	private Drawable defaultImage;

	public void setDefaultImage(Drawable drawable) {
		defaultImage = drawable;
	}

	public Drawable getDefaultImage() {
		return defaultImage;
	}
}
