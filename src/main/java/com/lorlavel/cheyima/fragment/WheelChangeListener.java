/*
 * Updates the drive-age display as the wheel moves: each change copies the wheel's current item
 * into driveAge and into driveAgeText. That live update is why the cancel listener must restore
 * originalDriveAge.
 */
package com.lorlavel.cheyima.fragment;

import android.widget.LinearLayout;

import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelView;

class WheelChangeListener implements WheelChangedListener {
	final PersonInfoFragment fragment;

	WheelChangeListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue,
			LinearLayout wheelLinearLayout) {
		// Uses getCurrentItem rather than newValue; the result indexes yearOptions, so it must
		// stay within 0 to 65.
		int currentItem = wheel.getCurrentItem();
		this.fragment.driveAge=this.fragment.yearOptions[currentItem];
		this.fragment.driveAgeText.setText(this.fragment.yearOptions[currentItem]);
	}
}
