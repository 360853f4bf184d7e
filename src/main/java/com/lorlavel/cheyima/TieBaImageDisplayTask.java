/*
 * Sets the image on the UI thread from the cached file. The path it uses is AppConfig.pictureDir
 * plus the key, the same concatenation the load task used when saving. This keeps the two in step,
 * so a change to one must be made to the other.
 */
package com.lorlavel.cheyima;

import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.utils.AppConfig;

/**
 * Runs on the UI thread. It loads from the local cached path, not the network URL, so it depends
 * on the cache write in TieBaImageLoadTask.
 */
class TieBaImageDisplayTask implements Runnable {
	final TieBaImageLoadTask parent;
	private final ImageLoader imageLoader;
	private final ImageView imageView;
	private final String path;
	private final DisplayOptions imageConfig;
	TieBaImageDisplayTask(TieBaImageLoadTask imageLoadTask2, ImageLoader imageLoader,
			ImageView imageView, String key, DisplayOptions imageConfig) {
		this.parent=imageLoadTask2;
		this.imageLoader=imageLoader;
		this.imageView=imageView;
		this.path=key;
		this.imageConfig=imageConfig;
	}
	@Override
	public void run() {
		// Because this reads the file path rather than a Bitmap object, it does not depend on the
		// bitmap the load task recycles afterwards.
		imageLoader.displayImage(imageView, AppConfig.pictureDir+path,imageConfig);
	}

}
