/*
 * Wraps the one android.hardware.Camera the scan screen uses. openDriver binds it to a preview
 * surface and records the preview size, and startPreview and stopPreview keep the previewing flag
 * in step with the camera. requestPreviewFrame installs a one-shot callback that posts the next
 * frame to a handler as a message. The methods that touch the camera are synchronized on the
 * instance, so calls from the UI thread and from the light-sensor callback do not interleave. The
 * expected order is openDriver, startPreview, requestPreviewFrame once per frame, stopPreview,
 * then closeDriver; every method but openDriver does nothing while no camera is open.
 */
package com.lorlavel.cheyima.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理：打开/关闭相机，预览，取一帧预览数据交给解码线程
 */
public final class CameraManager {

	private final Context context;
	private Camera camera;
	private boolean previewing;
	/**
	 * Width in x and height in y of every preview frame. It is read once per openDriver and sent
	 * with each frame, so the decoder knows the layout of the byte buffer.
	 */
	private Point previewSize;
	private Rect framingRect;
	/**
	 * Target of the pending one-shot request. The handler is cleared after one delivery or by
	 * stopPreview, so a frame that arrives late is dropped instead of posted.
	 */
	private Handler previewHandler;
	private int previewMessage;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// Reuses a camera that is already open, so a second openDriver call only rebinds the
		// surface and rereads the preview size.
		Camera theCamera = camera;
		if (theCamera == null) {
			theCamera = Camera.open();
			if (theCamera == null) {
				// Camera.open returns null on a device with no back-facing camera; that case is
				// reported to the caller as an IOException.
				throw new IOException();
			}
			camera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);
		Camera.Size size = theCamera.getParameters().getPreviewSize();
		previewSize = new Point(size.width, size.height);
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Clearing the cached rect makes getFramingRect recompute it from the current display
			// metrics the next time it is asked.
			framingRect = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			// The pending callback is removed before stopping, so no frame from this preview
			// reaches the old handler.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			previewing = false;
		}
	}

	/** 闪光灯开关 */
	public synchronized void setTorch(boolean on) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
	}

	/** 请求一帧预览数据：handler 收到 message（arg1 宽，arg2 高，obj 数据） */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		// Ignored unless previewing. Each call delivers at most one frame, so the decode loop must
		// call again after every failed attempt.
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera theCamera) {
					// The handler is copied to a local because stopPreview may null the field
					// while this callback runs.
					Handler thePreviewHandler = previewHandler;
					if (thePreviewHandler != null && previewSize != null) {
						thePreviewHandler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data)
								.sendToTarget();
						previewHandler = null;
					}
				}
			});
		}
	}

	/** 取景框：屏幕中间的方框 */
	public synchronized Rect getFramingRect() {
		if (framingRect == null) {
			int width = context.getResources().getDisplayMetrics().widthPixels;
			int height = context.getResources().getDisplayMetrics().heightPixels;
			// Example on a 1080x1920 display: side = 1080*5/8 = 675, left = (1080-675)/2 = 202,
			// top = (1920-675)/2 = 622, which gives the rect (202, 622, 877, 1297).
			int side = Math.min(width, height) * 5 / 8;
			int left = (width - side) / 2;
			int top = (height - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** 用整帧预览数据构造亮度源 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// The crop starts at (0,0) and spans the full width and height with no horizontal flip.
		// The whole frame is therefore decoded, not just the part under the on-screen framing
		// rect.
		return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
	}
}
