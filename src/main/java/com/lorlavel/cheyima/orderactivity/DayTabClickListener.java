/*
 * Click handler for one date tab in the time-slot panel. It marks only that date as chosen in
 * dateList, stores its label in extraTextD, then fills the time grid. The first date uses the
 * open-slot list (cityList). Later dates use the full list (slotList) when enabledFlag is set, and
 * otherwise fetch their slots from the server on a background thread.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

class DayTabClickListener implements View.OnClickListener {
	final LibertyOrderActivity activity;
	/**
	 * Position of this tab in dateList; 0 is the first date in the server's list.
	 */
	private final int index;
	private final TextView itemTV;
	private final GridView timesGrid;
	private final LinearLayout dateLayout;

	DayTabClickListener(LibertyOrderActivity paramLibertyOrderActivity,
			int paramInt, TextView paramTextView, GridView paramGridView,
			LinearLayout paramLinearLayout) {
		this.activity = paramLibertyOrderActivity;
		this.index = paramInt;
		this.itemTV = paramTextView;
		this.timesGrid = paramGridView;
		this.dateLayout = paramLinearLayout;
	}

	public void onClick(View paramView) {

		// Every entry is reset to "0" before this one is set to "1", so exactly one date is marked
		// as chosen.
		for (int i = 0; i < this.activity.dateList.size(); i++) {
			((Map) this.activity.dateList.get(i)).put("isChoosed", "0");
		}
		((Map) this.activity.dateList.get(this.index)).put(
				"isChoosed", "1");
		this.activity.extraTextD = this.itemTV
				.getText().toString();
		if (this.index == 0) {
			this.activity.timeList = this.activity.cityList;
			this.activity.timeAdapter = new TimeSlotAdapter(
					this.activity,
					this.activity.timeList);
			this.timesGrid
					.setAdapter(this.activity.timeAdapter);
			this.activity.timeAdapter.notifyDataSetChanged();
		} else if (this.activity.enabledFlag) {
			this.activity.timeList = this.activity.slotList;
			this.activity.timeAdapter = new TimeSlotAdapter(
					this.activity,
					this.activity.timeList);
			this.timesGrid
					.setAdapter(this.activity.timeAdapter);
			this.activity.timeAdapter.notifyDataSetChanged();
		} else {
			// other days load their time slots from the server
			new Thread(new DayTimesLoadTask(this, this.itemTV,
					this.timesGrid)).start();
		}
		// Called right away, without waiting for a background load, so the date row is redrawn
		// while the grid may still show the previous slots.
		this.activity.renderDateGrid(this.dateLayout, this.timesGrid);
	}
}
