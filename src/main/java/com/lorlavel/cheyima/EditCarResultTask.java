/*
 * Runs on the UI thread with the AddGarage reply from AddCarRunnable.
 */
package com.lorlavel.cheyima;

import android.widget.Toast;

/**
 * On "true" the edited car becomes the account's car and the screen closes with 101, as the add
 * screen does; otherwise the submit button is enabled again.
 */
class EditCarResultTask implements Runnable {
	final MyCarLibraryEditActivity activity;
	private final String result;

	EditCarResultTask(MyCarLibraryEditActivity activity, String result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// Only the exact text "true" counts as success. "false", "TRUE" or an error page all take
		// the failure branch.
		if (result.equals("true")) {
			// The car is saved before finishing, so the account data is updated by the time the
			// caller receives 101.
			activity.saveCarInfo();
			activity.setResult(101);
			activity.finish();
		} else {
			Toast.makeText(activity, "系统异常，请稍后再试", Toast.LENGTH_LONG).show();
			// The button's state, normal background and label are restored together so the user
			// can submit again.
			activity.submitButton.setClickable(true);
			activity.submitButton.setBackgroundResource(R.drawable.login_normal_btn);
			activity.submitButton.setText("完成");
		}
	}
}
