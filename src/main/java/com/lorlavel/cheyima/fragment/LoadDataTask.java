/*
 * Runs off the UI thread. It posts Item=Query and the given MainType to the main-type list URL,
 * appends each element's ServerType to the fragment's dropdownItems, and then passes an
 * AdapterRefreshRunnable to the UI thread.
 */
package com.lorlavel.cheyima.fragment;

import android.app.Activity;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 后台读取一个套餐大类（保养、美容……）下的小类名称，填入下拉列表后在UI线程刷新
 */
class LoadDataTask implements Runnable {
	final MainFragment main;
	private final String type;

	LoadDataTask(MainFragment main, String type) {
		this.main = main;
		this.type = type;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Query");
		params.put("MainType", type);
		String result = HttpUtils.post(AppConfig.mainTypeListUrl, params, AppConfig.charset);
		// A parse failure keeps the names added before it, and the refresh below still runs.
		try {
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				main.dropdownItems.add(array.getJSONObject(i).getString("ServerType"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getActivity is null once the fragment is detached; then no refresh is posted, even
		// though dropdownItems has already changed on this thread.
		Activity activity = main.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new AdapterRefreshRunnable(this));
		}
	}
}
