/*
 * Loads the hot keyword list by posting Item=ImportHot. It collects each entry's TopClassName and
 * stores the result as a String array in activity.hotKeywords, which TabTwoClickListener later
 * displays.
 */
package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Performs network I/O and writes the activity field from whatever thread runs it.
 */
class LoadHotKeywordsTask implements Runnable {
	final SearchPackageNextPageActivity activity;

	LoadHotKeywordsTask(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result;
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "ImportHot");
		result = HttpUtils.post(AppConfig.queryTcByKeywordAltUrl, params,
				AppConfig.charset);
		try {
			JSONArray array = new JSONArray(result);
			StringBuilder keywordBuilder = new StringBuilder();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				// Each name gets a trailing comma, for example A and B build "A,B,".
				keywordBuilder.append(new StringBuilder(String.valueOf(jsonObject.getString("TopClassName")))
						.append(",")
						.toString());
			}

			String all = keywordBuilder.toString();
			// split drops the trailing empty piece, so "A,B," becomes ["A","B"]; a name containing
			// a comma would be split into several entries.
			this.activity.hotKeywords = all.split(",");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
