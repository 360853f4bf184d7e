// Stand-in for an image-loading library's display options: the drawable shown while an image loads.
package com.bitmaploader.core.config;

import android.graphics.drawable.Drawable;

public class DisplayOptions {

	private Drawable loading;

	public void setLoadingDrawable(Drawable drawable) {
		loading = drawable;
	}

	public Drawable getLoadingDrawable() {
		return loading;
	}
}
