/*
 * Runs the scan loop on the UI thread. It builds decode hints, starts a "decode" thread with its
 * own Looper and DecodeHandler, then asks CameraManager for one preview frame at a time, routed to
 * that thread. DecodeHandler replies with DECODE_SUCCEEDED or DECODE_FAILED. A failure requests
 * another frame while running is true; a success or a saved result stops the loop and passes the
 * Result to CaptureActivity. quitSynchronously must be called before the screen goes away, to stop
 * the preview and end the decode thread.
 */
package com.lorlavel.cheyima.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.lorlavel.cheyima.CaptureActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描界面的消息处理：启动解码线程，循环取预览帧，解码成功后交给 CaptureActivity
 */
public final class CaptureActivityHandler extends Handler {

	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final int QUIT = 4;
	static final String BARCODE_BITMAP = "barcode_bitmap";
	static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

	private final CaptureActivity activity;
	final CameraManager cameraManager;
	private final Thread decodeThread;
	private DecodeHandler decodeHandler;
	private boolean running;

	public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		// Hints go into a new EnumMap, so the format and charset entries added below never change
		// the caller's baseHints.
		final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (baseHints != null) {
			hints.putAll(baseHints);
		}
		// A null or empty collection falls back to QR plus five common 1D formats.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
					BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.UPC_A);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// The constructor blocks until the decode thread has made its DecodeHandler, with ready as
		// both lock and condition. The while loop guards against spurious wakeups. Without this
		// wait the first requestPreviewFrame below could be given a null handler.
		final Object ready = new Object();
		decodeThread = new Thread("decode") {
			@Override
			public void run() {
				Looper.prepare();
				synchronized (ready) {
					// Created on the new thread after Looper.prepare, so it is bound to that
					// thread's looper and all decoding runs off the UI thread.
					decodeHandler = new DecodeHandler(Looper.myLooper(), CaptureActivityHandler.this, hints);
					ready.notifyAll();
				}
				Looper.loop();
			}
		};
		synchronized (ready) {
			decodeThread.start();
			while (decodeHandler == null) {
				try {
					ready.wait();
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		running = true;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED) {
			// Cleared first, so a DECODE_FAILED still queued from an earlier frame cannot request
			// another frame after a success.
			running = false;
			Bundle bundle = message.getData();
			Bitmap barcode = bundle.getParcelable(BARCODE_BITMAP);
			float scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
			activity.handleDecode((Result) message.obj, barcode, scaleFactor);
		} else if (message.what == DECODE_FAILED) {
			// 没有识别出来，再取一帧
			if (running) {
				// Goes to decodeHandler, not to this handler, so the next frame is decoded on the
				// decode thread.
				cameraManager.requestPreviewFrame(decodeHandler, DECODE);
			}
		} else if (message.what == R.id.msg_save_result_success) {
			// 保存的上一次结果
			running = false;
			activity.handleDecode((Result) message.obj, null, 1.0f);
		}
	}

	/**
	 * Order matters. Stopping the preview first drops the pending one-shot callback, then QUIT
	 * ends the decode looper, and join waits at most 500 ms. Result messages already queued are
	 * removed, so none reaches the activity after shutdown.
	 */
	public void quitSynchronously() {
		running = false;
		cameraManager.stopPreview();
		Message.obtain(decodeHandler, QUIT).sendToTarget();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		cameraManager.requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}
}
