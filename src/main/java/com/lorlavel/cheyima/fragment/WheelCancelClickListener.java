/*
 * Cancels the age picker: removes its panel from wheelContainer and restores ageDefault, undoing
 * any label the wheel showed while it turned.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class WheelCancelClickListener implements android.view.View.OnClickListener {
	final CarInfoFragment owner;
	private final View pickerView;

	WheelCancelClickListener(CarInfoFragment owner, View view) {
		this.owner = owner;
		pickerView = view;
	}

	@Override
	public void onClick(View arg0) {
		owner.wheelContainer.removeView(pickerView);
		owner.ageView.setText(owner.ageDefault);
	}
}
