/*
 * Click listener that finishes ChangeCarActivity without writing any result or settings.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ChangeCarCloseListener implements View.OnClickListener {
	final ChangeCarActivity activity;

	ChangeCarCloseListener(ChangeCarActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭窗口
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
