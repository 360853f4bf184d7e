/*
 * Drives the real scan pipeline under Robolectric. The test starts CaptureActivity and creates the
 * preview surface, then renders a QR code at the camera's preview size into the luminance plane of
 * an NV21 buffer. It hands that buffer to the shadow camera's preview callback and waits for the
 * activity to start its next screen. A code whose Base64 text decodes to a CYM record opens the
 * goods detail screen with that record; any other text opens a view intent.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorlavel.cheyima.orderactivity.SweepCodeGoodsDetailActivity;
import com.lorlavel.cheyima.zxing.camera.CameraManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

public class CaptureActivityTest extends ScreenTest {

	/** Scans a QR code holding the text: a camera frame (NV21, luminance first) of it. */
	private Intent scan(String text) throws Exception {
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		SurfaceView preview = (SurfaceView) a.findViewById(R.id.preview_view);
		a.surfaceCreated(preview.getHolder());
		Camera camera = camera(a);
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 holds width*height luminance bytes followed by half that many chroma bytes. Only
		// the luminance plane is filled, and that is all the luminance source reads.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Dark modules become 0 and light ones 255, so the code reads as dark on light.
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		ShadowCamera shadowCamera = shadowOf(camera);
		// Fires the one-shot callback installed by requestPreviewFrame, sending the frame down the
		// decode path.
		shadowCamera.invokePreviewCallback(frame);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static Camera camera(CaptureActivity a) throws Exception {
		// Read by reflection because CameraManager has no getter for its camera field.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(a.getCameraManager());
	}

	@Test
	public void aCodeWithCymOpensTheGoodsAndAnyOtherTheWebPage() throws Exception {
		String goods = "CYM,8,1,机油,1-2-2";
		Intent next = scan(Base64.encodeToString(goods.getBytes("UTF-8"), Base64.NO_WRAP));
		assertEquals(SweepCodeGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(goods, next.getStringExtra("data"));

		assertEquals(Intent.ACTION_VIEW, scan("http://example.com/other").getAction());
	}
}
