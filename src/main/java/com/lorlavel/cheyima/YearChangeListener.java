/*
 * Writes the year entry under the wheel's current position into the age field each time the wheel
 * changes.
 */
package com.lorlavel.cheyima;

import android.widget.LinearLayout;

import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelView;

/**
 * Shows the age picked on the wheel in the age field.
 */
class YearChangeListener implements WheelChangedListener {
	final MyCarLibraryEditActivity activity;

	YearChangeListener(MyCarLibraryEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue, LinearLayout itemsLayout) {
		// The value is read from getCurrentItem, not newValue. The position must index into
		// activity.years, so the wheel needs exactly as many items as that array.
		activity.carAgeView.setText(activity.years[wheel.getCurrentItem()]);
	}
}
