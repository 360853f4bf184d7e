// Stand-in for an image-loading library's display options: the drawable shown while an image loads.
package com.image.loader.config;

import android.graphics.drawable.Drawable;

public class DisplayOptions {

	private Drawable loading;

	public void setLoadingDrawable(Drawable drawable) {
		loading = drawable;
	}

	public void setLoadingImage(Drawable drawable) {
		loading = drawable;
	}

	public void setPlaceholderDrawable(Drawable drawable) {
		loading = drawable;
	}

	public Drawable getLoadingDrawable() {
		return loading;
	}
}
