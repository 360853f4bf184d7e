/*
 * A click does nothing but call startLocating on the MyRoundActivity given at construction.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 重新定位到我的位置
 */
class MyLocationClickListener implements View.OnClickListener {
	final MyRoundActivity activity;

	MyLocationClickListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startLocating();
	}
}
