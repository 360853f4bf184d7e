/*
 * Cancel button of CaptureActivity. Finishing it ends the scan screen with the default transition.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 扫描界面"取消"：关闭扫描
 */
class LeftButtonListener implements View.OnClickListener {

	final CaptureActivity activity;

	LeftButtonListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
