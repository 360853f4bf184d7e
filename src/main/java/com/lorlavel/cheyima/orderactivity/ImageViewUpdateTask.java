/*
 * Runs on the UI thread after ImageLoadTask has saved the bitmap. It passes the path pictureDir
 * plus the key to a new ImageLoader's displayImage for the view.
 */
package com.lorlavel.cheyima.orderactivity;

import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.lorlavel.cheyima.utils.AppConfig;

/**
 * 图片视图更新任务
 */
class ImageViewUpdateTask implements Runnable {

    final ImageLoadTask task;


    private final ImageView imageView;


    private final String cacheKey;

    ImageViewUpdateTask(ImageLoadTask task, ImageView imageView, String key) {
        this.task = task;
        this.imageView = imageView;
        cacheKey = key;
    }

    @Override
    public void run() {
        ImageLoader imgl = new ImageLoader(task.activity);
        imgl.displayImage(imageView, AppConfig.pictureDir + cacheKey);
    }
}
