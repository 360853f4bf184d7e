/*
 * Mirrors each year-wheel change into the fragment: the label at the wheel's current item becomes
 * the pending age and is shown at once.
 */
package com.lorlavel.cheyima.fragment;

import android.widget.LinearLayout;

import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelView;

class AgeWheelChangedListener implements WheelChangedListener {
	final CarInfoFragment owner;

	AgeWheelChangedListener(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newIndex,
			LinearLayout weightContainer) {
		// Reads the wheel itself rather than newIndex; the index stays inside years because
		// addYearWheel builds this wheel's adapter from that array.
		int index = wheel.getCurrentItem();
		owner.ageSelected = owner.years[index];
		owner.ageView.setText(owner.years[index]);
	}
}
