package com.lorlavel.cheyima;

import android.widget.LinearLayout;

import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelView;

/**
 * Shows the year picked on the wheel in the age field.
 */
class CarWheelChangedListener implements WheelChangedListener {
	final MyCarLibraryAddActivity activity;
	
	CarWheelChangedListener(MyCarLibraryAddActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onChanged(WheelView wheel,
			int oldValue, int newValue,
			LinearLayout wheelLayout) {
		int selected = wheel.getCurrentItem();
		// The wheel's item index must be within activity.years.
		activity.ageText.setText(activity.years[selected]);
	}
}
