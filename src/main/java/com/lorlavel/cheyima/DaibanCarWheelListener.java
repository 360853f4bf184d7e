/*
 * Sets the activity's monthLocked flag while a wheel is scrolling and clears it when scrolling
 * finishes, so the activity can tell whether a scroll is under way.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

class DaibanCarWheelListener implements WheelScrollListener {
		final DaibanCarActivity activity;

		DaibanCarWheelListener(DaibanCarActivity paramDaibanCarActivity) {
			activity = paramDaibanCarActivity;
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
			activity.monthLocked = true;
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			activity.monthLocked = false;
		}
	}
