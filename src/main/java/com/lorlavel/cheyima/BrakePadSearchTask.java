/*
 * Runnable that posts a fixed search for "刹车片" (brake pads), asking for page 1 with one result, to
 * the configured search URL.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class BrakePadSearchTask implements Runnable {
	final InteractionActivity activity;

	BrakePadSearchTask(InteractionActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("txtSearch", "刹车片");
		map.put("pageIndex", "1");
		map.put("pageSize", "1");
		// The reply from HttpUtils.post is not kept, so nothing from this request reaches the
		// activity.
		HttpUtils.post(AppConfig.zhidaoSearchUrl,
				map, AppConfig.charset);
	}
}
