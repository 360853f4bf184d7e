/*
 * Background Runnable that sends one praise request for a post. It posts the "Praise" item with
 * the current account's phone number and password and the post KEY to crowdMessageUrl. The raw
 * response string is passed to the supplied handler, which runs the UI update. It reads
 * fragment.app.accounts and the current index while on the worker thread, so those must be set
 * before the task starts.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

// 发送赞
class PraiseTask implements Runnable {
	final HomeFragment fragment;

	PraiseTask(HomeFragment fragment, String key, Handler handler) {
		this.fragment = fragment;
		this.key = key;
		this.handler = handler;
	}

	private final String key;
	private final Handler handler;

	@Override
	public void run() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("Item", "Praise");
		// The account is looked up by the value of AppConfig.getIndex; the same entry supplies
		// both the phone number and the password.
		parameters.put("CYMUsersPhoneNumber", fragment.app.accounts.get(
				AppConfig.getIndex(fragment.getActivity())).get("phonenumber"));
		parameters.put("CYMUsersPassword", fragment.app.accounts.get(
				AppConfig.getIndex(fragment.getActivity())).get("password"));
		parameters.put("KEY", key);
		String data = HttpUtils.request(AppConfig.crowdMessageUrl, parameters,
				AppConfig.charset);
		// No what code is set; the receiver only reads obj.
		Message msg = new Message();
		msg.obj = data;
		handler.sendMessage(msg);
	}
}
