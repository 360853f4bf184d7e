/*
 * Click listener that finishes ChangeDiverActivity without writing any result or settings.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ChangeDiverCloseListener implements View.OnClickListener {
	final ChangeDiverActivity activity;

	ChangeDiverCloseListener(ChangeDiverActivity activity) {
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
