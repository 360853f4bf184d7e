/*
 * Logs the user out through the application object, closes the settings screen and shows a short
 * toast.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.Toast;

class LogoutClickListener implements View.OnClickListener {
	final SettingActivity activity;

	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.application.logout2();
		this.activity.finish();
		// Toast duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this.activity, "用户注销成功！", 0).show();
	}
}
