/*
 * Opens the drive-age wheel, first removing any panel still referenced so repeated taps do not
 * stack wheels in the root layout.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DriveAgeClickListener implements OnClickListener {
	final PersonInfoFragment fragment;

	DriveAgeClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (this.fragment.wheelContainer!=null) {
			this.fragment.rootLayout.removeView(this.fragment.wheelContainer);
		}
		// The new panel is kept so the next tap can remove it.
		this.fragment.wheelContainer= this.fragment.showDriveAgeWheel();
	}
}
