/*
 * Receives the wheel's scroll start and finish events and ignores both. Because of this, age
 * updates do not wait for scrolling to stop.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

/**
 * Scroll start and end are ignored; changes are handled by YearChangeListener.
 */
class YearScrollListener implements WheelScrollListener {
	final MyCarLibraryEditActivity activity;

	YearScrollListener(MyCarLibraryEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
	}
}
