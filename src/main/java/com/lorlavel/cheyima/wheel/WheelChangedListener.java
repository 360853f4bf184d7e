package com.lorlavel.cheyima.wheel;

import android.widget.LinearLayout;

/**
 * Told after the current item of a wheel changes.
 */
public interface WheelChangedListener {

	/**
	 * @param wheel the wheel whose current item changed
	 * @param oldValue the index before the change
	 * @param newValue the index after the change
	 * @param itemsLayout the layout holding the items; null, the wheel draws its items itself
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue, LinearLayout itemsLayout);
}
