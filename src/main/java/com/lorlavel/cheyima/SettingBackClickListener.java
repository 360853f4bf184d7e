/*
 * Closes the settings screen when the back button is clicked.
 */
package com.lorlavel.cheyima;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingBackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
