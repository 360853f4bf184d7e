package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

class ScrollFlagListener implements WheelScrollListener {
	final LibertyOrderActivity activity;

	ScrollFlagListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	@Override
	public void onWheelScrollEnded(WheelView paramWheelView) {
		this.activity.wheelScrolling = false;
	}

	@Override
	public void onWheelScrollStarted(WheelView paramWheelView) {
		this.activity.wheelScrolling = true;
	}
}
