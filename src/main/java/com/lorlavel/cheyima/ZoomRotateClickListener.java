/*
 * Rotates the displayed picture by a further 90 degrees on each tap, keeping the total angle in
 * activity.scale.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class ZoomRotateClickListener implements android.view.View.OnClickListener
{
	final ZoomImageHandler handler;
	private final Bitmap bitmap;

	ZoomRotateClickListener(final ZoomImageHandler owner, Bitmap bmp)
	{
		super();
		handler = owner;
		bitmap = bmp;
	}

	@Override
	public void onClick(View view)
	{
		handler.activity.scale = handler.activity.scale + 90F;
		Matrix matrix = new Matrix();
		matrix.postRotate(handler.activity.scale);
		// Each tap rotates the untouched original by the total angle instead of rotating the last
		// result, so quality does not degrade over many taps.
		Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap
				.getWidth(), bitmap.getHeight(), matrix, true);
		handler.activity.imageView.setImageBitmap(bitmap1);
		// Taps give 90, 180, 270, then 360, which is shown and reset to 0 so the next tap starts
		// again at 90.
		if (handler.activity.scale == 360F)
			handler.activity.scale = 0.0F;
	}
}
