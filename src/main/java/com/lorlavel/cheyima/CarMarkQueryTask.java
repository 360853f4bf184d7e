/*
 * Worker that requests carBrandGiveMaintainUrl with an empty parameter map and posts the raw
 * response to the given handler in msg.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CarMarkQueryTask implements Runnable {
	final ChooseCarMarkActivity activity;
	private final Handler handler;

	CarMarkQueryTask(ChooseCarMarkActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		String str = HttpUtils.request(
				AppConfig.carBrandGiveMaintainUrl, params,
				AppConfig.charset);
		Message msg = new Message();// 创建Message 对象
		msg.obj = str;
		handler.sendMessage(msg);
	}
}
