/*
 * Background update check that posts an APK release query. It reports to the activity's uiHandler
 * with what 1 and the reply when the reply lacks the current appVersion. It reports what 4 when
 * the reply has the version, is "false", or is empty. Any exception is reported as what 2.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class UpdateCheckTask implements Runnable {
	final MainActivity activity;

	UpdateCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("APKType", "0");
			map.put("Item", "S");
			String info = HttpUtils.post(
					AppConfig.apkReleaseUrl, map, AppConfig.charset);
			// The match is a substring test, so if appVersion is "1.2", any reply containing "1.2"
			// anywhere is treated as up to date.
			if (!info.contains(this.activity.appVersion)
					&& !info.equals("false") && info != null
					&& info.length() != 0) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = info;
				this.activity.uiHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 4;
				this.activity.uiHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 2;
			this.activity.uiHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
