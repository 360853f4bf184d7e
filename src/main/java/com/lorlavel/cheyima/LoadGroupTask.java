/*
 * Loads the reply group for the intent's "KEY" on a worker thread, using the active account's
 * credentials. It dismisses the progress dialog whatever the reply is, then passes the result to
 * the UI thread through ShowGroupRunnable.
 */
package com.lorlavel.cheyima;

import android.app.Dialog;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LoadGroupTask implements Runnable {

	final TieBarReplyActivity activity;
	private final Dialog dialog;
	
	LoadGroupTask(TieBarReplyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Group");
		params.put("Jurisdiction", "Open");
		params.put("CYMUsersPhoneNumber", activity.application.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", activity.application.accounts.get(AppConfig.getIndex(activity)).get("password"));
		params.put("KEY", activity.getIntent().getStringExtra("KEY"));
		
		String result = HttpUtils.postRequest(AppConfig.messageInteractiveReturnUrl, params, AppConfig.charset);
		
		dialog.dismiss();
		// A reply of 20 characters or fewer is never shown, and the activity is left as it is.
		if (result.length() > 20) {
			activity.runOnUiThread(new ShowGroupRunnable(this, result));
		}
	}

}
