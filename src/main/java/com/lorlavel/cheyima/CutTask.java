/*
 * Worker-thread request that sends a "CutOneOfOwn" item for the given key, along with the active
 * account's phone number and password, and passes the reply to CutResultRunnable.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CutTask implements Runnable {

	final CutConfirmCallback callback;
	private final String key;

	CutTask(CutConfirmCallback callback, String key) {
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void run() {
		Map<String, String> params2 = new HashMap<String, String>();
		params2.put("Item", "CutOneOfOwn");
		params2.put("CYMUsersPhoneNumber", callback.activity.application.accounts.get(AppConfig.getIndex(callback.activity)).get("phonenumber"));
		params2.put("CYMUsersPassword", callback.activity.application.accounts.get(AppConfig.getIndex(callback.activity)).get("password"));
		params2.put("KEY", key);
		String result2 = HttpUtils.postRequest(AppConfig.crowdMessageUrl, params2, AppConfig.charset);
		
		// CutResultRunnable shows a Toast and calls finish(), which must happen on the UI thread,
		// so the result is posted there and not handled here.
		callback.activity.runOnUiThread(new CutResultRunnable(this, result2));
	}

}
