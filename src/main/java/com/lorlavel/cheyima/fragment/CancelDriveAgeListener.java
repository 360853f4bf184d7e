/*
 * Handles the cancel button of the drive-age wheel: it removes that wheel panel from the root
 * layout and restores the drive-age text to the value saved before the wheel opened.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class CancelDriveAgeListener implements OnClickListener {
	final PersonInfoFragment fragment;
	private final View view;

	CancelDriveAgeListener(PersonInfoFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		this.fragment.rootLayout.removeView(this.view);
		// The restore is needed because WheelChangeListener writes every scrolled value into
		// driveAgeText as the wheel moves.
		this.fragment.driveAgeText.setText(this.fragment.originalDriveAge);
	}
}
