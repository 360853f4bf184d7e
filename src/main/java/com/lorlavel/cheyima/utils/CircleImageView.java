/*
 * Draws its bitmap as a circle sized to the shorter side and centered in the view, scaling the
 * source to a square first; any other drawable falls back to normal ImageView drawing.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片控件（头像）
 */
public class CircleImageView extends ImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int size = Math.min(getWidth(), getHeight());
		// A non-bitmap drawable, a zero size or a null result from ImageUtils.toCircle all fall
		// through to super.onDraw.
		if (drawable instanceof BitmapDrawable && size > 0) {
			Bitmap scaled = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
					size, size, true);
			Bitmap round = ImageUtils.toCircle(scaled, size);
			if (round != null) {
				// Example: a 200x120 view gives size 120, drawn at x 40, y 0; a new scaled bitmap
				// is made on every draw.
				canvas.drawBitmap(round, (getWidth() - size) / 2, (getHeight() - size) / 2, null);
				return;
			}
		}
		super.onDraw(canvas);
	}
}
