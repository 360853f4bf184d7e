/*
 * Removes the age picker's view. The field already holds the age, because YearChangeListener
 * updates it on every wheel change.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * Closes the age picker, keeping the age on the wheel.
 */
class YearPickerDoneListener implements View.OnClickListener {
	final MyCarLibraryEditActivity activity;
	private final View pickerView;

	YearPickerDoneListener(MyCarLibraryEditActivity activity, View pickerView) {
		this.activity = activity;
		this.pickerView = pickerView;
	}

	@Override
	public void onClick(View v) {
		activity.popupContainer.removeView(pickerView);
	}
}
