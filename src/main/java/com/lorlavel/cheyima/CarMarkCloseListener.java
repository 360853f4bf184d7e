/*
 * Click listener that finishes ChooseCarMarkActivity without writing a result or settings.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CarMarkCloseListener implements View.OnClickListener {
	final ChooseCarMarkActivity activity;

	CarMarkCloseListener(ChooseCarMarkActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭车辆选择窗口
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
