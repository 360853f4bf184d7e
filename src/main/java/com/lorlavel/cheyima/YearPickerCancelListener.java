/*
 * Closes the age picker and restores the age text that was shown when this listener was made.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * Closes the age picker and puts back the age shown when it opened.
 */
class YearPickerCancelListener implements View.OnClickListener {
	final MyCarLibraryEditActivity activity;
	private final View pickerView;
	private final CharSequence age;

	YearPickerCancelListener(MyCarLibraryEditActivity activity, View pickerView) {
		this.activity = activity;
		this.pickerView = pickerView;
		// The text is captured in the constructor, so the listener must be created when the picker
		// opens. YearChangeListener overwrites the field while the wheel turns.
		age = activity.carAgeView.getText();
	}

	@Override
	public void onClick(View v) {
		activity.popupContainer.removeView(pickerView);
		activity.carAgeView.setText(age);
	}
}
