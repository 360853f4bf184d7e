// Stand-in for an image-loading library (obfuscated names): downloads, caches under the given folder
// and sets the image.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.a.c_2;
import com.image.loader.LoaderCore;

public class a_2 {

	private final Context context;
	private final String dir;

	/** Caches under the context's cache folder. */
	public a_2(Context context) {
		this(context, null);
	}

	/** Caches downloads under dir. */
	public a_2(Context context, String dir) {
		this.context = context;
		this.dir = dir;
	}

	/** Shows options' drawable at once, then the image at uri (an http(s) address or a file path). */
	public void a(ImageView view, String uri, c_2 options) {
		LoaderCore.show(context, dir, view, uri, options.getLoadingDrawable());
	}

	/** Shows the image at uri, with no placeholder. */
	public void a(ImageView view, String uri) {
		LoaderCore.show(context, dir, view, uri, null);
	}
}
