/*
 * Tracks whether a picker wheel is moving. It sets the activity's isLoading flag to true when
 * scrolling starts and back to false when the wheel settles.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

class BaoYangzhuShouWheelListener implements WheelScrollListener
{
	final BaoYangzhuShouActivity activity;

	BaoYangzhuShouWheelListener(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollingFinished(WheelView wheel)
	{
		this.activity.isLoading = false;
	}

	@Override
	public void onScrollingStarted(WheelView wheel)
	{
		this.activity.isLoading = true;
	}
}
