/*
 * Image loader callback for insurance company logos in MerchantInfoFragment: each bitmap that
 * arrives is placed directly into the ImageView it was requested for.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;

//保险公司图片回调
class InsuranceImageCallback implements ImageCallback {
    final MerchantInfoFragment fragment;

    InsuranceImageCallback(MerchantInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
