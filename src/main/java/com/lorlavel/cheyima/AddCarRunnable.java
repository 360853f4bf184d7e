/*
 * Runs on a worker thread. It sends the edited car's plate, line id, VIN, engine number and age to
 * the garage endpoint under Item AddGarage, along with the current account's phone number and
 * password. It then passes the raw reply to EditCarResultTask on the UI thread, which decides
 * success from it.
 */
package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Adds the edited car to the garage, then reports back on the UI thread.
 */
class AddCarRunnable implements Runnable {
	final MyCarLibraryEditActivity activity;

	AddCarRunnable(MyCarLibraryEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "AddGarage");
		params.put("CYMUsersPhoneNumber", activity.app.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", activity.app.accounts.get(AppConfig.getIndex(activity)).get("password"));
		params.put("CarLicensePlate", activity.carNumber);
		params.put("CarLineId", activity.cheBaoCarId);
		params.put("VIN", activity.vin);
		params.put("EngineNumber", activity.engineNumber);
		params.put("CarAge", activity.carAge);
		// HttpUtils.request returns the reply as a String, so this thread waits for it. The string
		// is passed on unparsed.
		String result = HttpUtils.request(AppConfig.garageUrl, params, AppConfig.charset);
		activity.runOnUiThread(new EditCarResultTask(activity, result));
	}
}
