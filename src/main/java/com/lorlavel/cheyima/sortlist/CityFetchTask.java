/*
 * Requests all cities with Item=City on a worker thread and passes the raw response to the handler
 * in a new Message; parsing and display happen on the handler's thread.
 */
package com.lorlavel.cheyima.sortlist;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台获取城市列表（热门城市和其他城市），结果交给Handler
 */
class CityFetchTask implements Runnable {
	final SortListActivity activity;
	private final Handler handler;

	CityFetchTask(SortListActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "City");
		String result = HttpUtils.request(AppConfig.areaSelectAllUrl, params, AppConfig.charset);
		Message msg = new Message();
		// The result travels in obj, which CityFetchCallback turns into text with toString.
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
