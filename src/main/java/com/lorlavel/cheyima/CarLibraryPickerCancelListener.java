/*
 * Cancel button of the age picker shown over MyCarLibraryAddActivity.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * Closes the picker and restores the last saved age text, discarding the wheel choice.
 */
class CarLibraryPickerCancelListener implements View.OnClickListener {
	final MyCarLibraryAddActivity activity;
	private final View view;
	
	CarLibraryPickerCancelListener(MyCarLibraryAddActivity activity, View view) {
		this.activity=activity;
		this.view=view;
	}
	@Override
	public void onClick(View v) {
		// Only this popup is removed from pickerContainer; any other child views stay.
		activity.pickerContainer.removeView(view);
		// The text restored is the activity's plateNumberDefault field.
		activity.ageText.setText(activity.plateNumberDefault);
	}
}
