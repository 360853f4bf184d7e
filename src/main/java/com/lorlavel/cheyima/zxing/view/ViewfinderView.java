/*
 * Draws over the camera preview using the framing rect from CameraManager. Four translucent black
 * strips cover everything outside the frame, and a green bar moves down inside it 5 px per redraw.
 * Each onDraw schedules a redraw of only the frame area 80 ms later, so the animation runs until
 * release sets the flag. After that onDraw draws and schedules nothing; setCameraManager clears
 * the flag again.
 */
package com.lorlavel.cheyima.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorlavel.cheyima.zxing.camera.CameraManager;

/**
 * 取景框：取景框外半透明遮罩，框内一条扫描线
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 80L;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CameraManager cameraManager;
	private int scanLine;
	private boolean released;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
		released = false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (cameraManager == null || released) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setColor(0x60000000);
		// The four strips cover the area above, left of, right of and below the frame, so together
		// they mask everything but the frame itself.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		paint.setColor(0xFF00FF00);
		// Example with a 675 px high frame: scanLine goes 0, 5, ..., 670, then (670+5) % 675 = 0
		// and starts over. Math.max keeps the divisor at least 1 for an empty frame. The bar is
		// drawn 3 px tall around scanLine.
		scanLine = (scanLine + 5) % Math.max(1, frame.height());
		canvas.drawRect(frame.left + 2, frame.top + scanLine - 1, frame.right - 1, frame.top + scanLine + 2, paint);
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	public void drawViewfinder() {
		invalidate();
	}

	/** 停止刷新 */
	public void release() {
		released = true;
	}
}
