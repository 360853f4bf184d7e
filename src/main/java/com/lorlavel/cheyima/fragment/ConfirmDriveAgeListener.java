/*
 * Handles the confirm button of the drive-age wheel: it removes the panel, shows the last scrolled
 * value, and makes that value the new baseline in originalDriveAge, so a later cancel restores to
 * it.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmDriveAgeListener implements OnClickListener {
	final PersonInfoFragment fragment;
	private final View view;

	ConfirmDriveAgeListener(PersonInfoFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		this.fragment.rootLayout.removeView(this.view);
		this.fragment.driveAgeText.setText(this.fragment.driveAge);
		// The comparison only skips a redundant assignment; the result is the same either way.
		if (!this.fragment.driveAgeText.getText().toString().equals(this.fragment.originalDriveAge)) {
			this.fragment.originalDriveAge=this.fragment.driveAgeText.getText().toString();
		}

	}
}
