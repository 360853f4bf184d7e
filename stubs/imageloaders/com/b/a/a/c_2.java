// Stand-in for an image-loading library's display options (obfuscated names): the drawable shown
// while an image loads.
package com.b.a.a;

import android.graphics.drawable.Drawable;

public class c_2 {

	private Drawable loading;

	/** Sets the drawable shown at once and kept when the image can't be had. */
	public void a(Drawable drawable) {
		loading = drawable;
	}

	public Drawable getLoadingDrawable() {
		return loading;
	}
}
