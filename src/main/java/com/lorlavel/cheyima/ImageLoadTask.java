/*
 * Downloads a bitmap, stores it in the activity's imageCache, then posts an ImageDisplayTask to
 * the UI thread to show it from the cache path. The ImageView and DisplayOptions are only carried
 * through to that display step.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class ImageLoadTask implements Runnable {
    final SearchPackageActivity activity;
    private final String url;
    private final String key;
    private final ImageLoader imageLoader;
    private final ImageView imageView;
    private final DisplayOptions callback;

    ImageLoadTask(SearchPackageActivity activity, String url, String key, ImageLoader imageLoader, ImageView imageView, DisplayOptions callback) {
        this.activity = activity;
        this.url = url;
        this.key = key;
        this.imageLoader = imageLoader;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap b = HttpUtils.loadBitmap(url);
        // A failed download yields null and ends the task: nothing is cached or posted, and the
        // view is not touched.
        if (b != null) {
            activity.imageCache.saveBitmap(new StringBuilder().append(AppConfig.pictureDir).append(key).toString(), b);
            // The display step is handed the cache path parts, not this bitmap.
            activity.runOnUiThread(new ImageDisplayTask(this, imageLoader, imageView, key, callback));
            b.recycle();
        }
    }
}
