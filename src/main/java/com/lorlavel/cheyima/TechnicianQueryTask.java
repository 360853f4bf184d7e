/*
 * Background job that asks the server for the technician record behind a chat id. It sends the id
 * with "mechanic" removed, plus the phone number and password of the current account. The raw
 * reply goes to the handler as msg.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

class TechnicianQueryTask implements Runnable {
	final InteractionActivity activity;
	private final String phone;
	private final Handler handler;

	TechnicianQueryTask(InteractionActivity activity, String phone,
			Handler handler) {
		this.activity = activity;
		this.phone = phone;
		this.handler = handler;
	}

	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Item", "QueryCYMTechnicianSoleFromCheyimaUsers");
		// replace removes every occurrence and not only a prefix, so "mechanic123" is sent as
		// "123".
		map.put("TechnicianPhone", this.phone.replace("mechanic", ""));
		// User info is keyed by the value from AppConfig.getIndex.
		map.put("CYMUsersPhoneNumber",
				this.activity.demoApp.accounts.get(AppConfig.getIndex(activity))
						.get("phonenumber"));
		map.put("CYMUsersPassword",
				this.activity.demoApp.accounts.get(
						AppConfig.getIndex(activity)).get("password"));
		// The result is the raw reply string, which TechnicianInfoHandler-style consumers parse as
		// a JSON array.
		String str = com.lorlavel.cheyima.utils.HttpUtils.post(
				AppConfig.technicianAltUrl, map,
				AppConfig.charset);
		Message msg = new Message();
		msg.obj = str;
		this.handler.sendMessage(msg);
	}
}
