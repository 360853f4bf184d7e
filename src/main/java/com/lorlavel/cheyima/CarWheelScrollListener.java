package com.lorlavel.cheyima;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

/**
 * Scroll start and end are ignored; changes are handled by CarWheelChangedListener.
 */
class CarWheelScrollListener implements WheelScrollListener {
	final MyCarLibraryAddActivity activity;
	
	CarWheelScrollListener(MyCarLibraryAddActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}
}
