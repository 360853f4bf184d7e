/*
 * Runs on the decode thread's looper. Each DECODE message carries a preview frame buffer with its
 * width and height. The buffer becomes a luminance source, is binarized with HybridBinarizer and
 * is passed to a MultiFormatReader that was set up once with the hints from
 * CaptureActivityHandler. Every frame produces exactly one reply to activityHandler:
 * DECODE_SUCCEEDED with the Result and a thumbnail, or DECODE_FAILED, which keeps the
 * one-frame-at-a-time loop going. QUIT stops this thread's looper.
 */
package com.lorlavel.cheyima.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 解码线程里的 Handler：把一帧预览数据解码，结果发回 CaptureActivityHandler
 */
final class DecodeHandler extends Handler {

	private final CaptureActivityHandler activityHandler;
	private final MultiFormatReader multiFormatReader;

	DecodeHandler(Looper looper, CaptureActivityHandler activityHandler, Map<DecodeHintType, Object> hints) {
		super(looper);
		this.activityHandler = activityHandler;
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureActivityHandler.DECODE) {
			// arg1 and arg2 are the width and height that CameraManager attached to the frame
			// message.
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == CaptureActivityHandler.QUIT) {
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		PlanarYUVLuminanceSource source = activityHandler.cameraManager.buildLuminanceSource(data, width, height);
		try {
			// decodeWithState keeps the hints set in the constructor instead of reloading them per
			// frame. The reset in finally clears reader state whether the frame decoded or threw.
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// 这一帧没有可识别的码
		} finally {
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			// The thumbnail is made only on success. The scale factor stored with it is thumbnail
			// width over frame width; for example, a 320 px thumbnail of a 640 px frame gives 0.5.
			int[] pixels = source.renderThumbnail();
			Bitmap thumbnail = Bitmap.createBitmap(pixels, source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			Message message = Message.obtain(activityHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
			message.getData().putParcelable(CaptureActivityHandler.BARCODE_BITMAP, thumbnail);
			message.getData().putFloat(CaptureActivityHandler.BARCODE_SCALED_FACTOR,
					(float) source.getThumbnailWidth() / source.getWidth());
			message.sendToTarget();
		} else {
			Message.obtain(activityHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
