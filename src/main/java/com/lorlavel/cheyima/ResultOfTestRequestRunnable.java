/*
 * Runs off the UI thread to request the upkeep check. It copies four values from the screen's
 * launching intent into a form map, posts the map to the configured upkeep URL with the configured
 * charset, and hands the response string to the handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ResultOfTestRequestRunnable implements Runnable {
	ResultOfTestActivity activity;

	ResultOfTestRequestRunnable(ResultOfTestActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	private Handler handler;

	public void run() {
		Map<String, String> jsonResult = new HashMap<String, String>();
		// Item is the same constant on every request; only the four intent values change.
		jsonResult.put("Item", "QCZJCarupkeep");
		jsonResult.put("CheBaoCarCompositeId",
				activity.intent.getStringExtra("CheBaoCarCompositeId"));
		jsonResult.put("NowMileage",
				activity.intent.getStringExtra("NowMileage"));
		jsonResult.put("LastMileage",
				activity.intent.getStringExtra("LastMileage"));
		jsonResult.put("QCZJCarCluthName",
				activity.intent.getStringExtra("QCZJCarCluthName"));
		String result = HttpUtils.sendRequest(AppConfig.qczjCarUpkeepUrl, jsonResult,
				AppConfig.charset);
		// The handler gets the response as the message obj and does the screen updates on its own
		// looper.
		Message message = new Message();
		message.obj = result;
		this.handler.sendMessage(message);
	}
}
