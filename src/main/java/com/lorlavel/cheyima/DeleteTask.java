/*
 * Sends a "Delete" request with the active account's credentials on a worker thread. It then posts
 * the reply text to DeleteResultRunnable on the UI thread, because that step shows a toast and
 * reloads the view.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class DeleteTask implements Runnable {

	final DeleteConfirmCallback callback;
	private final String key;
	private final String messageId;

	DeleteTask(DeleteConfirmCallback callback, String key, String messageId) {
		this.callback = callback;
		this.key = key;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		Map<String, String> params2 = new HashMap<String, String>();
		params2.put("Item", "Delete");
		// A non-null key takes precedence, so KEY and MessageInteractiveReturnId are never sent
		// together. The message id is used only when key is null.
		if (key != null) {
			params2.put("KEY", key);
		} else {
			params2.put("MessageInteractiveReturnId", messageId);
		}
		params2.put("CYMUsersPhoneNumber", callback.activity.application.accounts.get(AppConfig.getIndex(callback.activity)).get("phonenumber"));
		params2.put("CYMUsersPassword", callback.activity.application.accounts.get(AppConfig.getIndex(callback.activity)).get("password"));
		String result2 = HttpUtils.postRequest(AppConfig.messageInteractiveReturnAltUrl, params2, AppConfig.charset);

		System.out.println(">>>>>>>>>"+result2);
		
		callback.activity.runOnUiThread(new DeleteResultRunnable(this, result2));
	}

}
