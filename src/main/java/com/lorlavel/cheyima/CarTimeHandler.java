/*
 * Handles the car-time list reply. It parses the reply under CYMCarTiem into carItems, binds a new
 * CarItemAdapter to firstList, and installs the row click listener. msg.obj must not be null,
 * because toString is called on it directly.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class CarTimeHandler extends Handler
{
	final CarItemChooseActivity activity;

	CarTimeHandler(CarItemChooseActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		this.activity.carItems = this.activity.parseCarItems(msg.obj.toString(), "CYMCarTiem", "CYMCarTiemId", "CYMCarTiemName", null);
		this.activity.firstAdapter = new CarItemAdapter(this.activity, this.activity.carItems);
		this.activity.firstList.setAdapter(this.activity.firstAdapter);
		this.activity.firstAdapter.notifyDataSetChanged();
		// If there is at least one row, the first entry is loaded at once and its name becomes
		// selectedCarId, so the second level fills without a tap. An empty result leaves both
		// unchanged.
		if (this.activity.firstAdapter.getCount() > 0)
		{
			this.activity.queryCarItems((String)((Map)this.activity.firstAdapter.getItem(0)).get("CYMCarTiemId"));
			this.activity.selectedCarId = ((String)((Map)this.activity.carItems.get(0)).get("CYMCarTiemName"));
		}
		this.activity.firstList.setOnItemClickListener(new CarTimeItemClickListener(this));
	}
}
