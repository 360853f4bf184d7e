/*
 * Image-load callback that shows the bitmap cropped to a circle, but only if the ImageView still
 * carries the tag it was loaded for.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;
import com.lorlavel.cheyima.utils.ImageUtils;

class ImageTagSetter implements ImageCallback {

    final NewCYMActivity activity;
    private final String tag;

    ImageTagSetter(NewCYMActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        // A view whose tag is now null or different keeps its current image, so late loads for
        // recycled views are ignored.
        if (imageView.getTag() != null && imageView.getTag().equals(tag)) {
            bitmap = ImageUtils.toCircle(bitmap, bitmap.getWidth());
            imageView.setImageBitmap(bitmap);
        }
    }
}
