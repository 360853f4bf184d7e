/*
 * Image-load callback that draws a downloaded avatar as a circle, but only if the view's tag still
 * equals the URL this load was for, so a late load cannot replace a newer avatar.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;
import com.lorlavel.cheyima.utils.ImageUtils;

class MechanicAvatarCallback implements ImageCallback {
	private final String avatarUrl;
	final MechanicHandler handler;

	MechanicAvatarCallback(MechanicHandler handler, String avatarUrl) {
		this.handler = handler;
		this.avatarUrl = avatarUrl;
	}

	@Override  
	public void onImageLoaded(ImageView imageView, Bitmap bitmap) {  
		if(imageView.getTag() != null && imageView.getTag().equals(avatarUrl)) {
			imageView.setImageBitmap(ImageUtils.toCircle(bitmap, bitmap.getWidth()));
		}
	} 
}
