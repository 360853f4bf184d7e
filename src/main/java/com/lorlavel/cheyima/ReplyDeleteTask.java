/*
 * Sends a "Delete" request from the reply screen with the active account's credentials on a worker
 * thread. It then posts the reply text back to the UI thread through ReplyDeleteResultRunnable.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ReplyDeleteTask implements Runnable {

	final ReplyDeleteConfirmCallback callback;
	private final String key;
	private final String messageId;

	ReplyDeleteTask(ReplyDeleteConfirmCallback callback, String key, String messageId) {
		this.callback = callback;
		this.key = key;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Delete");
		// Deletes by KEY when a key is given. Only a null key falls back to
		// MessageInteractiveReturnId, so the two are never sent together.
		if (key != null) {
			params.put("KEY", key);
		} else {
			params.put("MessageInteractiveReturnId", messageId);
		}
		params.put("CYMUsersPhoneNumber", callback.activity.application.accounts.get(AppConfig.getIndex(callback.activity)).get("phonenumber"));
		params.put("CYMUsersPassword", callback.activity.application.accounts.get(AppConfig.getIndex(callback.activity)).get("password"));
		String result = HttpUtils.postRequest(AppConfig.messageInteractiveReturnAltUrl, params, AppConfig.charset);
		System.out.println(">>>>>>>>>"+result);
		callback.activity.runOnUiThread(new ReplyDeleteResultRunnable(this, result));
	}

}
