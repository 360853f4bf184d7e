/*
 * WheelView calls these once on a drag's first move and once on finger lift or cancel.
 */
package com.lorlavel.cheyima.wheel;

/**
 * Told when the finger starts and stops moving a wheel.
 */
public interface WheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
