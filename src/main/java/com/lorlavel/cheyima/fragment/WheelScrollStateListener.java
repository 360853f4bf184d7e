/*
 * Tracks whether the drive-age wheel is scrolling by setting the fragment's shared wheelScrolling
 * flag to true when scrolling starts and to false when it finishes.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

class WheelScrollStateListener implements WheelScrollListener {
	final PersonInfoFragment fragment;

	WheelScrollStateListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		this.fragment.wheelScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		this.fragment.wheelScrolling = false;

	}
}
