/*
 * Runs on the UI thread with the server response for one date. It reads the HoursTime array from
 * the second element of the top-level JSON array and keeps only slots whose Play value is not "关闭"
 * (closed). The kept slots become timeList, shown through a new adapter on the time grid.
 */
package com.lorlavel.cheyima.orderactivity;

import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class DayTimesParseTask implements Runnable {
	final DayTimesLoadTask loader;
	private final String json;
	private final GridView timesGrid;

	DayTimesParseTask(DayTimesLoadTask paramDayTimesLoadTask,
			String paramString, GridView paramGridView) {
		this.loader = paramDayTimesLoadTask;
		this.json = paramString;
		this.timesGrid = paramGridView;
	}

	public void run() {
		try {
			JSONArray hoursArray = new JSONArray(this.json);
			// Index 1 holds the hour slots; index 0 is not read here, while the panel builder
			// reads the dates from it.
			JSONArray hourJSONArray = hoursArray.getJSONObject(1).getJSONArray("HoursTime");
			List localArrayList2 = new ArrayList();
			for (int i = 0; i < hourJSONArray.length(); i++) {
				Map localMap = new HashMap();
				localMap.put("HoursTime", hourJSONArray.getJSONObject(i).getString("HoursTime"));
				localMap.put("Places", hourJSONArray.getJSONObject(i).getString("Places"));
				// Each slot starts unchosen; TimeSlotClickListener later sets the tapped one to
				// "1".
				localMap.put("isChoosed", "0");
				if ((!hourJSONArray.getJSONObject(i).getString("Play").equals("关闭"))) {
					localArrayList2.add(localMap);
				}
			}
			this.loader.loader.activity.timeList = localArrayList2;
			this.loader.loader.activity.timeAdapter = new TimeSlotAdapter(this.loader.loader.activity, this.loader.loader.activity.timeList);
			this.timesGrid.setAdapter(this.loader.loader.activity.timeAdapter);
			this.loader.loader.activity.timeAdapter.notifyDataSetChanged();
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
