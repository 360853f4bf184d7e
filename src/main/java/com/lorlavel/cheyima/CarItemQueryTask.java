/*
 * Runs off the UI thread, posting carId as CYMCarTiemId to carTimeAltUrl. It sends the raw
 * response string to the handler in msg.obj, and the handler does the parsing.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CarItemQueryTask implements Runnable {
	final CarItemChooseActivity activity;
	private final String carId;
	private final Handler handler;

	CarItemQueryTask(CarItemChooseActivity activity, String carId, Handler handler) {
		this.activity = activity;
		this.carId = carId;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("CYMCarTiemId", carId);
		// The blocking request runs here so it stays off the UI thread; the result is handed over
		// only through the message.
		String str = HttpUtils.request(AppConfig.carTimeAltUrl, params,
				AppConfig.charset);
		Message msg = new Message();
		msg.obj = str;
		handler.sendMessage(msg);
	}
}
