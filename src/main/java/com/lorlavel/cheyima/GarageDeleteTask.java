package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class GarageDeleteTask implements Runnable {
	final MyCarLibraryActivity activity;
	private final String garageId;
	
	GarageDeleteTask(MyCarLibraryActivity activity, String garageId) {
		this.activity=activity;
		this.garageId=garageId;
	}
	
	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "DeleteGarage");
		params.put("CYMGarageId", this.garageId);
		params.put("CYMUsersPhoneNumber", this.activity.app.accounts.get(this.activity.userId).get("phonenumber"));
		params.put("CYMUsersPassword", this.activity.app.accounts.get(this.activity.userId).get("password"));
		final String result = HttpUtils.request(AppConfig.garageUrl, params, AppConfig.charset);
		// The reply goes through runOnUiThread because GarageDeleteResultTask changes a button and
		// reloads the list, and view changes belong on the UI thread.
		activity.runOnUiThread(new GarageDeleteResultTask(this, result));
	}
}
