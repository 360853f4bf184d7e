/*
 * Tracks wheel scrolling in the activity's shared busy flag, which is true from the start of a
 * scroll until it finishes, so other code can tell whether a wheel is moving.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

class ScrollFlagListener implements WheelScrollListener {
	final LibertyOrderActivity activity;

	ScrollFlagListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	@Override
	public void onScrollingFinished(WheelView paramWheelView) {
		this.activity.busy = false;
	}

	@Override
	public void onScrollingStarted(WheelView paramWheelView) {
		this.activity.busy = true;
	}
}
