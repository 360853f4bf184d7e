package com.lorlavel.cheyima.application;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;
import com.lorlavel.cheyima.utils.ImageUtils2;

class AvatarLoadCallback implements ImageCallback {
    final DemoApplication app;

    AvatarLoadCallback(DemoApplication application, String url) {
        app = application;
        imageTag = url;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        if (imageView.getTag() != null && imageView.getTag().equals(imageTag))
            imageView.setImageBitmap(ImageUtils2.toCircle(bitmap, bitmap.getWidth()));
    }

    private final String imageTag;
}
