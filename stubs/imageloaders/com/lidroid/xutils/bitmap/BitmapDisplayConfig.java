// Stand-in for an image-loading library's display settings: the drawable shown while an image loads.
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

/**
 * Lacks xUtils' setLoadFailedDrawable; a failed load keeps the loading drawable.
 */
public class BitmapDisplayConfig {

	private Drawable loading;

	public void setLoadingDrawable(Drawable drawable) {
		loading = drawable;
	}

	/** Same as setLoadingDrawable (the obfuscated name one caller uses). */
	public void a(Drawable drawable) {
		setLoadingDrawable(drawable);
	}

	public Drawable getLoadingDrawable() {
		return loading;
	}
}
