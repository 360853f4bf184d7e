/*
 * Shows one image full screen in a draggable view. onCreate reads the screen size, takes the image
 * path from the "path" extra, shows a loading dialog, and starts ZoomImageLoadTask on a background
 * thread with a ZoomImageHandler. A global-layout listener on the image view is handled by
 * ZoomWindowOffsetListener, and the close text by ZoomCloseClickListener.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.utils.DragImageView;
import com.lorlavel.cheyima.utils.ImageFileStore;

public class ZoomActivity extends Activity {

	/**
	 * Starts at 0 and is never set in this class.
	 */
	float scale = 0;
	int screenWidth, screenHeight;
	String imagePath = "";
	DragImageView imageView;
	TextView titleView;
	private TextView closeButton;
	private ViewTreeObserver layoutObserver;
	int pendingIndex;

	Dialog loadingDialog;

	private ImageFileStore photoCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zoom);
		SysApplication.getInstance().addActivity(this);

		// 获取屏幕信息
		WindowManager manager = getWindowManager();
		// These Display getters give the size in pixels; both are read before the load task
		// starts.
		screenWidth = manager.getDefaultDisplay().getWidth();
		screenHeight = manager.getDefaultDisplay().getHeight();
		photoCache = new ImageFileStore(ZoomActivity.this);

		closeButton = (TextView) this.findViewById(R.id.close_button);
		titleView = (TextView) this.findViewById(R.id.image_title);
		imageView = (DragImageView) this.findViewById(R.id.image_view);
		// The view gets a reference back to this activity before loading begins.
		imageView.setActivity(ZoomActivity.this);
		imagePath = getIntent().getStringExtra("path");
		loadingDialog = DialogFactory.showLoadingDialog(ZoomActivity.this, null, true);
		loadingDialog.show();
		layoutObserver = imageView.getViewTreeObserver();
		// The listener is added before the load thread starts, so it is in place for the first
		// layout pass.
		layoutObserver.addOnGlobalLayoutListener(new ZoomWindowOffsetListener(ZoomActivity.this));
		ZoomImageHandler handler = new ZoomImageHandler(ZoomActivity.this);
		new Thread(new ZoomImageLoadTask(ZoomActivity.this, handler)).start();
		closeButton.setOnClickListener(new ZoomCloseClickListener(ZoomActivity.this));
	}

}
