/*
 * Image-loader callback that puts a circular avatar into a view, but only if the view still wants
 * the same URL.
 */
package com.lorlavel.cheyima.application;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;
import com.lorlavel.cheyima.utils.ImageUtils;

class AvatarLoadCallback implements ImageCallback {
    final DemoApplication app;

    AvatarLoadCallback(DemoApplication application, String url) {
        app = application;
        imageTag = url;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        // loadAvatar tags the view with its URL before loading. A view reused for another URL has
        // a different tag, so the stale bitmap is dropped. The circle's size is the bitmap width.
        if (imageView.getTag() != null && imageView.getTag().equals(imageTag))
            imageView.setImageBitmap(ImageUtils.toCircle(bitmap, bitmap.getWidth()));
    }

    private final String imageTag;
}
