/*
 * Back button of MyRoundActivity. finish uses the default transition, with no animation override.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 关闭周边地图
 */
class MyRoundBackListener implements View.OnClickListener {
	final MyRoundActivity activity;

	MyRoundBackListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
