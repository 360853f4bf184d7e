/*
 * Image-load callback that puts the bitmap straight into the view, with no tag check and no circle
 * crop, unlike ImageTagSetter.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;

class ImageViewSetter implements ImageCallback {

    final NewCYMActivity activity;

    ImageViewSetter(NewCYMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
