package com.lorlavel.cheyima.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图像载入回调
 *
 */

public interface ImageCallback {

    //图片异步加载完成后回调

    public void onImageLoaded(ImageView imageView, Bitmap imageBitmap);
}
