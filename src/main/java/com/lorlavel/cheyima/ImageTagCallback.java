package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.ImageCallback;
import com.lorlavel.cheyima.utils.ImageUtils;

/**
 * Circle-crops a loaded bitmap into an ImageView, but only while the view still carries the tag
 * this callback was created with.
 */
class ImageTagCallback implements ImageCallback {
	private final String tag;
final MechanicActivity activity;
	
	ImageTagCallback(MechanicActivity paramMechanicActivity, String paramString) {
		this.activity=paramMechanicActivity;
		this.tag=paramString;
	}

	@Override
	public void onImageLoaded(ImageView paramImageView, Bitmap paramBitmap) {
		// A recycled view may have been re-tagged for another image by now; the tag check drops
		// stale results.
		if ((paramImageView.getTag() != null)
				&& (paramImageView.getTag().equals(this.tag)))
			paramImageView.setImageBitmap(ImageUtils.toCircle(paramBitmap,
					paramBitmap.getWidth()));
	}
}
