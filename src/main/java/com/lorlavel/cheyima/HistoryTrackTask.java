/*
 * AsyncTask that posts the device's Android id and the start and end times from the activity's
 * intent. The URL is the first execute argument. Any non-empty reply is handed to the activity's
 * renderTrack on the UI thread. doInBackground and onPostExecute only cast their values and
 * forward to queryHistory and showResult.
 */
package com.lorlavel.cheyima;

import android.os.AsyncTask;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class HistoryTrackTask extends AsyncTask {
	final HistoryTrackActivity activity;

	HistoryTrackTask(HistoryTrackActivity activity) {
		this.activity = activity;
	}

	protected String queryHistory(String... parameters) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Phonesole", AppConfig.getAndroidId(activity));
		map.put("CarupkeepTimeStart",
				activity.intent.getStringExtra("CarupkeepTimeStart"));
		map.put("CarupkeepTimeEnd",
				activity.intent.getStringExtra("CarupkeepTimeEnd"));
		// parameters[0] is the target URL, so the task has to be executed with at least one
		// argument.
		String result = HttpUtils.post(
				parameters[0], map,
				AppConfig.charset);
		return result;
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		// A null or empty reply leaves the screen unchanged.
		if (result != null && result.length() != 0) {
			activity.renderTrack(result);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryHistory((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
}
