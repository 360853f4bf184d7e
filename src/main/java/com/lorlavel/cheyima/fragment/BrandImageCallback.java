/*
 * Image loader callback for supported-brand icons in MerchantInfoFragment: when a bitmap arrives,
 * it is set directly on the ImageView the request was made for.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;

//支持品牌图片回调
class BrandImageCallback implements ImageCallback {
    final MerchantInfoFragment fragment;

    BrandImageCallback(MerchantInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
