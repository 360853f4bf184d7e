package com.lorlavel.cheyima.fragment;

import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.utils.AppConfig;

/**
 * Shows a locally saved image in its view; ImageDownloadTask posts it to the UI thread once the
 * file has been written.
 */
class ImageDisplayTask implements Runnable {

    private final ImageLoader loader;
    private final DisplayOptions options;
    private final ImageView imageView;
    private final String imageName;
    final ImageDownloadTask task;



    ImageDisplayTask(ImageDownloadTask task,ImageLoader loader, ImageView imageView, String imageName, DisplayOptions options){
        this.task=task;
        this.loader=loader;
        this.imageView=imageView;
        this.imageName=imageName;
        this.options=options;
    }

    @Override
    public void run() {
        // Same path that ImageDownloadTask saved the bitmap under.
        loader.displayImage(imageView, AppConfig.pictureDir+imageName, options);
    }
}
