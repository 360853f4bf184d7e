package com.lorlavel.cheyima.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Downloads an image whose URL contains Chinese text and saves it under the picture directory. It
 * then posts an ImageDisplayTask to the UI thread to show the saved file.
 */
class ImageDownloadTask implements Runnable {

    private final ImageLoader loader;
    private final DisplayOptions options;
    private final ImageView imageView;
    private final String imageName;
    private final String imageUrl;

    final ComboListFragment fragment;


    ImageDownloadTask(ComboListFragment fragment, String imageUrl, String imageName, ImageLoader loader, ImageView imageView, DisplayOptions options) {
        this.fragment=fragment;
        this.imageUrl = imageUrl;
        this.imageName = imageName;
        this.loader = loader;
        this.imageView = imageView;
        this.options = options;
    }

    @Override
    public void run() {
        Bitmap bitmap = HttpUtils.fetchBitmap(imageUrl);
        // A failed download leaves the view showing the loading image.
        if (bitmap != null) {

            fragment.imageCache.saveBitmap(AppConfig.pictureDir + imageName,
                    bitmap);

            // A detached fragment has no activity. The file is still saved, so a later loadImage
            // finds it.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(
                         new ImageDisplayTask(this,loader,imageView,imageName,options));
            }

            // Display reads from the saved file, so this bitmap can be freed once it is written.
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
    }
}
