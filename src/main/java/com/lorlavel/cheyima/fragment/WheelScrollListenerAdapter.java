/*
 * Scroll listener for the age wheel with empty start and finish callbacks; AgeWheelChangedListener
 * does the age updates, so scrolling alone changes nothing.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

class WheelScrollListenerAdapter implements WheelScrollListener {
	final CarInfoFragment owner;

	WheelScrollListenerAdapter(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
	}
}
