/*
 * Builds the reward query for the current account on a worker thread and hands the raw reply to
 * the activity's handler. The handler then parses it, so nothing here checks the result.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the points awarded on the user's orders (Item "Award", as ReportFetcher asks) off the UI
 * thread.
 */
class RewardLoadRunnable implements Runnable {
	final MyRewardActivity activity;

	RewardLoadRunnable(MyRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DemoApplication app = (DemoApplication) activity.getApplication();
		Map<String, String> params = new HashMap<String, String>();
		// Both credentials come from the account at AppConfig.getIndex, which is looked up again
		// for each field.
		params.put("CYMUsersPhoneNumber", app.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", app.accounts.get(AppConfig.getIndex(activity)).get("password"));
		// Only the first page is requested, so the list holds no more than one page.
		params.put("Page", "1");
		params.put("Item", "Award");
		String result = HttpUtils.request(AppConfig.userQueryFabricOrderUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		// The reply goes across untouched, so a failed request reaches the handler as whatever
		// HttpUtils returned.
		activity.handler.sendMessage(msg);
	}
}
