/*
 * Second half of a remote image load: run on the UI thread, it asks the ImageLoader to show the
 * image found at the local cache path built from AppConfig.pictureDir and the key.
 */
package com.lorlavel.cheyima;

import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.utils.AppConfig;

class ImageDisplayTask implements Runnable {
    final ImageLoadTask owner;
    private final ImageLoader imageLoader;
    private final ImageView imageView;
    private final String key;
    private final DisplayOptions callback;

    ImageDisplayTask(ImageLoadTask owner, ImageLoader imageLoader, ImageView imageView, String key, DisplayOptions callback) {
        this.owner = owner;
        this.imageLoader = imageLoader;
        this.imageView = imageView;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This path must match the one ImageLoadTask saved the bitmap under, so both join the same
        // prefix and key.
        imageLoader.display(imageView, new StringBuilder().append(AppConfig.pictureDir).append(key).toString(), callback);
    }
}
