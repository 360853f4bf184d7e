/*
 * Starts the activity's updateThread when its view is clicked.
 */
package com.lorlavel.cheyima;

import android.view.View;

class StartPlayerClickListener implements View.OnClickListener {
	final SettingActivity activity;

	StartPlayerClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// A Thread can be started only once. Later clicks throw IllegalThreadStateException,
			// which is caught, so only the first click has any effect.
			this.activity.updateThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
