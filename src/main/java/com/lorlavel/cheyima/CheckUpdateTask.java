/*
 * Asks the server for the latest release on a background thread and reports the outcome to
 * SettingActivity.updateHandler through Message.what. Code 4 means up to date, 1 carries the raw
 * reply for the update dialog, and 2 means the request failed.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Performs the HTTP post on whatever thread runs it, so it must not be run on the UI thread.
 */
class CheckUpdateTask implements Runnable {
	final SettingActivity activity;

	CheckUpdateTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("APKType", "0");
			params.put("Item", "S");

			String result = HttpUtils.post(AppConfig.apkReleaseUrl, params,
					AppConfig.charset);
			// the reply names the current version (or is "false") when no update exists
			if ((result.contains(this.activity.versionName)) || (result.equals("false"))) {
				Message msg = new Message();
				msg.what = 4;
				this.activity.updateHandler.sendMessage(msg);
				return;
			}

			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			this.activity.updateHandler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 2;
			this.activity.updateHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
