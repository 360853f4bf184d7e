/*
 * Runs a barcode scanning screen. On each resume it builds a new CameraManager, then either opens
 * the camera at once or waits for the preview surface, and starts a CaptureActivityHandler that
 * drives decoding. A decoded result comes back through handleDecode, which beeps, Base64-decodes
 * the text and then opens either the goods detail screen or an external web page. onPause tears
 * the handler and camera down again, so onResume and onPause must stay paired; hasSurface links
 * this lifecycle to the SurfaceHolder callbacks.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.lorlavel.cheyima.orderactivity.SweepCodeGoodsDetailActivity;
import com.lorlavel.cheyima.zxing.camera.CameraManager;
import com.lorlavel.cheyima.zxing.manager.AmbientLightManager;
import com.lorlavel.cheyima.zxing.manager.BeepManager;
import com.lorlavel.cheyima.zxing.decoding.CaptureActivityHandler;
import com.lorlavel.cheyima.zxing.decoding.ErrorDialogListener;
import com.lorlavel.cheyima.zxing.decoding.InactivityTimer;
import com.lorlavel.cheyima.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import org.jivesoftware.smack.util.Base64;

/**
 * This activity opens the camera and scans barcodes. It draws a viewfinder to
 * help the user place the barcode correctly and opens the goods detail page
 * when a scanned code is recognized.
 * 
 */
public final class CaptureActivity extends Activity implements
		SurfaceHolder.Callback {

	/**
	 * Null whenever no camera session is running: it is set in initCamera and cleared in onPause,
	 * so callers of getHandler must cope with null.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera now and waiting for the callback.
	 */
	private boolean hasSurface;
	/**
	 * The three decode settings are passed straight to CaptureActivityHandler; this class never
	 * fills decodeFormats, decodeHints or characterSet, so each reaches the handler as null.
	 */
	private Collection<BarcodeFormat> decodeFormats;
	private Map<DecodeHintType, ?> decodeHints;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private AmbientLightManager ambientLightManager;

	/**
	 * Rebuilt on every onResume and closed in onPause; the viewfinder is pointed at each new
	 * instance.
	 */
	CameraManager cameraManager;

	private Button leftButton;// 取消按钮
	Button rightButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_capture);

		leftButton = (Button) findViewById(R.id.left_button);
		leftButton.setOnClickListener(new LeftButtonListener(this));
		rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setOnClickListener(new RightButtonListener(this));
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		ambientLightManager = new AmbientLightManager(this);
	}

	@Override
	protected void onDestroy() {
		// viewfinderView is assigned only in onResume, so this relies on the activity having been
		// resumed at least once.
		inactivityTimer.shutdown();
		viewfinderView.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
			// Consume the camera key while scanning
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			// The handler is stopped and dropped before the camera driver is closed, the reverse
			// of the order initCamera sets them up in.
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		ambientLightManager.stop();
		cameraManager.closeDriver();
		// If the surface was never created, the callback added in onResume is still registered;
		// removing it stops a later surfaceCreated from opening the camera while paused.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		cameraManager = new CameraManager(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);

		handler = null;

		showViewfinder();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The surface still exists, so surfaceCreated() won't be called;
			// init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		beepManager.updatePrefs();
		ambientLightManager.start(cameraManager);
		inactivityTimer.onResume();

		decodeFormats = null;
		characterSet = null;
	}

	/**
	 * A valid barcode has been found, so give an indication of success and
	 * open the matching page.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param scaleFactor
	 *            amount by which thumbnail was scaled
	 * @param barcode
	 *            A greyscale bitmap of the camera data which was decoded.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode,
			float scaleFactor) {
		// Feedback runs before the text is examined, so every scan beeps whichever branch follows.
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();
		String str = null;
		// The scanned text is treated as Base64; any decoding failure is swallowed and leaves str
		// null, which sends it to the web-page branch below.
		try {
			str = new String(Base64.decode(rawResult.getText()));
		} catch (Exception e) {
		}
		// Only decoded text containing CYM counts as an app code; text that fails to decode,
		// decodes to empty or lacks the marker opens the fixed web address instead, and this
		// activity stays open.
		if (str == null || "".equals(str) || !str.contains("CYM")) {
			Uri uri = Uri
					.parse("http://www.carshop.example");
			startActivity(new Intent("android.intent.action.VIEW", uri));
		} else {
			// The decoded string, not the raw barcode text, goes out as the data extra, and the
			// scanner finishes so that back skips it.
			Intent mIntent = new Intent(this, SweepCodeGoodsDetailActivity.class);
			mIntent.putExtra("data", str);
			this.startActivity(mIntent);
			finish();
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Returns early when there is no surface or the camera is already open, so the calls from
		// onResume and from surfaceCreated open it only once.
		if (surfaceHolder == null
				|| cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager
					.openDriver(surfaceHolder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, decodeFormats,
						decodeHints, characterSet, cameraManager);
			}
			// Called with nulls only to flush a cached lastResult to the handler that was just
			// built.
			deliverResult(null, null);
		} catch (IOException ioe) {
			// I/O and runtime failures while opening the camera both end in the same error dialog.
			showCameraError();
		} catch (RuntimeException e) {
			showCameraError();
		}
	}

	/**
	 * Holds a result waiting for a handler; deliverResult stores it when no handler exists and
	 * clears it once sent.
	 */
	private Result lastResult;

	/**
	 * 相机被占用 无法读取时提示
	 */
	private void showCameraError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("警告");
		builder.setMessage("抱歉，相机出现问题，您可能需要重启设备");
		builder.setPositiveButton("确定", new ErrorDialogListener(this));
		builder.setOnCancelListener(new ErrorDialogListener(this));
		builder.show();
	}

	/**
	 * Example: with no handler, (null, null) sets lastResult to null; with a handler and a cached
	 * result R, R is posted as msg_save_result_success and the cache is cleared.
	 */
	private void deliverResult(Bitmap bitmap, Result result) {
		if (handler == null) {
			// No handler yet: just cache the result for next time.
			lastResult = result;
		} else {
			if (result != null) {
				lastResult = result;
			}
			if (lastResult != null) {
				Message message = Message.obtain(handler,
						R.id.msg_save_result_success, lastResult);
				handler.sendMessage(message);
			}
			lastResult = null;
		}
	}

	private void showViewfinder() {
		viewfinderView.setVisibility(View.VISIBLE);
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a repeated creation callback running camera setup twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is reset here; the camera itself is closed in onPause.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	boolean initialized = false;

}
