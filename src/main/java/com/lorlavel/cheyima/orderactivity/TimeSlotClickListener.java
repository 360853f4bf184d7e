/*
 * Handles a tap on a time slot in the panel grid. It marks only that slot as chosen in timeList,
 * refreshes the adapter so the highlight moves, and stores the slot's HoursTime in extraTextE for
 * the confirm button.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class TimeSlotClickListener implements AdapterView.OnItemClickListener {
	final TimeSlotPanelBuilder builder;

	TimeSlotClickListener(TimeSlotPanelBuilder paramTimeSlotPanelBuilder) {
		this.builder = paramTimeSlotPanelBuilder;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {

		for (int i = 0; i < this.builder.loader.activity.timeList.size(); i++) {
			((Map) this.builder.loader.activity.timeList.get(i)).put("isChoosed", "0");
		}
		((Map) this.builder.loader.activity.timeList
				.get(paramInt)).put("isChoosed", "1");
		// The refresh comes after every flag has been reset, so at most one cell shows as chosen.
		this.builder.loader.activity.timeAdapter.notifyDataSetChanged();
		this.builder.loader.activity.extraTextE = ((String) ((Map) this.builder.loader.activity.timeList
				.get(paramInt)).get("HoursTime"));
	}
}
