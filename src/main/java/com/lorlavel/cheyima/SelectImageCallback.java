/*
 * Image callback that sets the bitmap only if the ImageView's tag still equals the URL this
 * callback was created for. A row recycled to another merchant while its image was loading
 * therefore keeps the newer image.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;

class SelectImageCallback implements ImageCallback {
    final SelectAdapter adapter;
    private final String imageUrl;
    
    SelectImageCallback(SelectAdapter selectadapter, String url) {
        adapter = selectadapter;
        imageUrl = url;
    }
    
    @Override
    public void onImageLoaded(ImageView imageview, Bitmap bitmap) {
        if (imageview.getTag() != null && imageview.getTag().equals(imageUrl)) {
            imageview.setImageBitmap(bitmap);
        }
    }
}
