/*
 * Image view that fits its bitmap to the screen, then lets the user pan with one finger and
 * pinch-zoom with two, driving everything through one Matrix. setImageBitmap computes the fit
 * scale and centers the image; onTouchEvent updates the matrix from touch deltas and finger
 * spacing; keepOnScreen then centers or clamps the image before the matrix is applied. The screen
 * size comes from the setters or, when either is zero, from the activity, so setActivity must be
 * called before the first bitmap in that case.
 */
package com.lorlavel.cheyima.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片控件：图片先按屏幕大小缩放居中，拖动和缩放不超出屏幕
 *
 */
public class DragImageView extends ImageView {

	private Activity activity;
	private int screenWidth, screenHeight;
	private Matrix matrix = new Matrix();
	/**
	 * Scale that shows the whole bitmap on screen; zoom is kept between this value and four times
	 * it.
	 */
	private float fitScale = 1f;
	/**
	 * Last single-finger position, used to turn moves into deltas.
	 */
	private float lastX, lastY;
	/**
	 * Finger spacing at the previous pinch step; each step scales by new spacing over old.
	 */
	private float lastSpacing;

	public DragImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * 设置图片，按屏幕宽高等比缩放并居中
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (bm == null) {
			return;
		}
		if (screenWidth == 0 || screenHeight == 0) {
			screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
			screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		}
		// Example: screen 1080x1920 and bitmap 540x1200 give min(2.0, 1.6) = 1.6, an 864x1920
		// image, offset x (1080-864)/2 = 108 and y 0.
		fitScale = Math.min((float) screenWidth / bm.getWidth(), (float) screenHeight / bm.getHeight());
		matrix.reset();
		matrix.postScale(fitScale, fitScale);
		matrix.postTranslate((screenWidth - bm.getWidth() * fitScale) / 2, (screenHeight - bm.getHeight() * fitScale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpacing = spacing(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				// 双指缩放，以两指中点为中心，最小为适应屏幕的大小，最大4倍
				float newSpacing = spacing(event);
				// Spacings of 10 px or less are skipped, since dividing by a tiny spacing would
				// give a huge scale step.
				if (lastSpacing > 10f && newSpacing > 10f) {
					float scale = newSpacing / lastSpacing;
					float current = currentScale();
					// Keeps current*scale within fitScale to 4*fitScale. Example: fitScale 1.6,
					// current 6.0, raw step 1.2: the upper bound is 6.4/6.0 ≈ 1.067, so the zoom
					// stops at 6.4.
					scale = Math.max(fitScale / current, Math.min(scale, fitScale * 4 / current));
					matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				}
				// Updated even when the step was skipped, so the next step compares with the
				// latest spacing.
				lastSpacing = newSpacing;
			} else {
				// Translates by the change since the last event; ACTION_POINTER_UP moves the
				// origin to the remaining finger so the image does not jump after a pinch.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			keepOnScreen();
			setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后以剩下的手指继续拖动
			int index = event.getActionIndex() == 0 ? 1 : 0;
			// getActionIndex is the finger going up and the other of the first two is kept; with
			// three or more fingers only index 0 or 1 is ever picked.
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		}
		return true;
	}

	private float currentScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Scaling is always uniform, so the X scale stands for both axes.
		return values[Matrix.MSCALE_X];
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 图片小于屏幕时居中，大于屏幕时边缘不离开屏幕边
	 */
	private void keepOnScreen() {
		if (getDrawable() == null) {
			return;
		}
		float[] values = new float[9];
		matrix.getValues(values);
		float width = getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
		float height = getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y];
		// Example: screen width 1080, image width 2000, tx 50: clamped to min(0, max(-920, 50)) =
		// 0, so dx is -50 and the left edge meets the screen edge; an image narrower than the
		// screen is centered instead.
		float dx = width <= screenWidth ? (screenWidth - width) / 2 - values[Matrix.MTRANS_X]
				: Math.min(0, Math.max(screenWidth - width, values[Matrix.MTRANS_X])) - values[Matrix.MTRANS_X];
		float dy = height <= screenHeight ? (screenHeight - height) / 2 - values[Matrix.MTRANS_Y]
				: Math.min(0, Math.max(screenHeight - height, values[Matrix.MTRANS_Y])) - values[Matrix.MTRANS_Y];
		matrix.postTranslate(dx, dy);
	}
}
