/*
 * Sends the edited car's fields, with the current account's credentials, to the update URL from a
 * worker thread. The raw reply then goes to EditCarResultTask on the UI thread.
 */
package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Saves the edited garage car, then reports back on the UI thread.
 */
class UpdateCarRunnable implements Runnable {
	final MyCarLibraryEditActivity activity;

	UpdateCarRunnable(MyCarLibraryEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The activity's fields are read on this worker thread, so they must be set before the
		// runnable starts and not changed while it runs.
		params.put("CYMGarageId", activity.garageId);
		params.put("CYMUsersPhoneNumber", activity.app.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", activity.app.accounts.get(AppConfig.getIndex(activity)).get("password"));
		params.put("CarLicensePlate", activity.carNumber);
		params.put("CarLineId", activity.cheBaoCarId);
		params.put("VIN", activity.vin);
		params.put("EngineNumber", activity.engineNumber);
		params.put("CarAge", activity.carAge);
		String result = HttpUtils.request(AppConfig.usersCarMessageUpdateUrl, params, AppConfig.charset);
		// The reply is not checked here. EditCarResultTask gets it as HttpUtils returned it.
		activity.runOnUiThread(new EditCarResultTask(activity, result));
	}
}
