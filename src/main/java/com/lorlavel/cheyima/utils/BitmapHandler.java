/*
 * Hands a bitmap from a download thread to the callback on the looper of the thread that built
 * this handler, with the ImageView it was given.
 */
package com.lorlavel.cheyima.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class BitmapHandler extends Handler {
    final ImageLoader imageLoader;
    private final ImageCallback callback;
    private final ImageView imageView;
    BitmapHandler(ImageLoader imageLoader, ImageCallback callback, ImageView imageView) {
        this.imageLoader = imageLoader;
        this.callback = callback;
        this.imageView = imageView;
    }
    public void handleMessage(Message message) {
        // Only what 111, the code DownloadThread sends, is handled; a null callback silently drops
        // the bitmap.
        if (message.what == 111 && callback != null) {
            Bitmap bitmap = (Bitmap) message.obj;
            callback.onImageLoaded(imageView, bitmap);// 回调
        }
    }
}
