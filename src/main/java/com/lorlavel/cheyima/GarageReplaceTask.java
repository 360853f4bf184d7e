package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class GarageReplaceTask implements Runnable {
	final MyCarLibraryActivity activity;
	private final String garageId;
	/**
	 * Carried along so that the result task can copy this car's details into the account once the
	 * server answers "true".
	 */
	private final Map garageInfo;
	
	GarageReplaceTask(MyCarLibraryActivity activity, String garageId, Map garageInfo) {
		this.activity=activity;
		this.garageId=garageId;
		this.garageInfo=garageInfo;
	}
	
	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "ReplaceGarage");
		params.put("CYMGarageId", this.garageId);
		params.put("CYMUsersPhoneNumber", this.activity.app.accounts.get(this.activity.userId).get("phonenumber"));
		params.put("CYMUsersPassword", this.activity.app.accounts.get(this.activity.userId).get("password"));
		final String result = HttpUtils.request(AppConfig.garageUrl, params, AppConfig.charset);
		activity.runOnUiThread(new GarageReplaceResultTask(this, result, garageInfo));
	}
}
