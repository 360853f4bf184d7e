/*
 * Sets the scanned-goods combo name as the title, moving the work onto the UI thread so it can be
 * started from any thread.
 */
package com.lorlavel.cheyima.orderactivity;

import android.widget.TextView;

import com.lorlavel.cheyima.R;

/**
 * 显示扫码商品套餐的标题
 */
class LoadRunnable implements Runnable {

	final SweepCodeGoodsDetailActivity activity;

	LoadRunnable(SweepCodeGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no package name the title keeps its layout text.
				if (activity.packageName != null) {
					((TextView) activity.findViewById(R.id.auto_back_ratio_title)).setText(activity.packageName);
				}
			}
		});
	}
}
