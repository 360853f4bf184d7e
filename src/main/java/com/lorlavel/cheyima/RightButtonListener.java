/*
 * Toggles the camera torch each time the scan screen's right button is clicked.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 扫描界面右边按钮：开/关闪光灯
 */
class RightButtonListener implements View.OnClickListener {

	final CaptureActivity activity;
	/**
	 * Starts false, so the first click turns the torch on.
	 */
	private boolean torchOn;

	RightButtonListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		torchOn = !torchOn;
		activity.getCameraManager().setTorch(torchOn);
	}
}
