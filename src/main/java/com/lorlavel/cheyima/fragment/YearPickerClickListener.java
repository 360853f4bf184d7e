/*
 * Opens the age picker from the age row; the tap also removes any panel from an earlier tap first.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class YearPickerClickListener implements View.OnClickListener {
	final CarInfoFragment owner;

	YearPickerClickListener(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// Without this removal each tap would stack another panel in wheelContainer.
		if (owner.yearPickerView != null) {
			owner.wheelContainer.removeView(owner.yearPickerView);
		}
		owner.yearPickerView = owner.addYearWheel("车龄选择");
	}
}
