/*
 * Worker-thread task that downloads one bitmap and saves it to the activity's image cache at
 * pictureDir plus the key. It then posts an ImageViewUpdateTask to the UI thread to show the saved
 * file.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * 图片加载任务
 */
class ImageLoadTask implements Runnable {

    final RepairShopActivity activity;

    private final String url;


    private final String cacheKey;


    private final ImageView imageView;

    ImageLoadTask(RepairShopActivity act, String url, String key, ImageView imageView) {
        activity = act;
        this.url = url;
        cacheKey = key;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap = HttpUtils.downloadBitmap(url);
        // A null download skips both the save and the view update, so the view keeps its current
        // image.
        if (bitmap != null) {
            activity.imageCache.saveBitmap(AppConfig.pictureDir + cacheKey, bitmap);
            activity.runOnUiThread(new ImageViewUpdateTask(this, imageView, cacheKey));
        }
    }
}
