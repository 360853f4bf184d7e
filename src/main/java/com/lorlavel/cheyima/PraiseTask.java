/*
 * Sends a "Praise" request for the given key with the active account's credentials on a worker
 * thread, then passes the raw reply string to the handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PraiseTask implements Runnable {

	final TieBaInfomationActivity activity;
	private final String key;
	private final Handler handler;

	PraiseTask(TieBaInfomationActivity activity, String key, Handler handler) {
		this.activity = activity;
		this.key = key;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Praise");
		params.put("CYMUsersPhoneNumber", activity.application.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", activity.application.accounts.get(AppConfig.getIndex(activity)).get("password"));
		params.put("KEY", key);
		String result = HttpUtils.postRequest(AppConfig.crowdMessageUrl, params, AppConfig.charset);
		
		// The reply is sent unparsed in msg.obj; a PraiseResultHandler treats only exactly "true"
		// as success.
		Message msg = new Message();
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
