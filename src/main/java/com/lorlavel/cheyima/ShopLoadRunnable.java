/*
 * Fetches the notice text from a worker thread with Item "SNew" and posts the raw reply to the
 * handler the caller supplied.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 取滚动公告的文字
 */
class ShopLoadRunnable implements Runnable {
	final MyRoundActivity activity;
	private final Handler handler;

	ShopLoadRunnable(MyRoundActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "SNew");
		Message msg = new Message();
		// No check is made here, so a failed request sends HttpUtils's return value as it is.
		msg.obj = HttpUtils.request(AppConfig.horseLampUrl, params, AppConfig.charset);
		handler.sendMessage(msg);
	}
}
