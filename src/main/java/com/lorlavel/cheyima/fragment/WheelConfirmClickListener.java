/*
 * Confirms the age picker: removes its panel, shows ageSelected and makes it the new ageDefault,
 * so a later cancel returns to this value rather than the older one.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class WheelConfirmClickListener implements android.view.View.OnClickListener {
	final CarInfoFragment owner;
	private final View pickerView;

	WheelConfirmClickListener(CarInfoFragment owner, View view) {
		this.owner = owner;
		pickerView = view;
	}

	@Override
	public void onClick(View v) {
		owner.wheelContainer.removeView(pickerView);
		owner.ageView.setText(owner.ageSelected);
		if (!owner.ageView.getText().toString().equals(owner.ageDefault)) {
			owner.ageDefault = owner.ageView.getText().toString();
		}
	}
}
