/*
 * Image-load callback that sets the loaded bitmap on whatever ImageView it is given; unlike
 * SelectImageCallback, it does no tag check first.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;

class ComboImageCallback implements ImageCallback {
    final NewCYMListActivity activity;

    ComboImageCallback(NewCYMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imageview, Bitmap bitmap) {
        imageview.setImageBitmap(bitmap);
    }
}
