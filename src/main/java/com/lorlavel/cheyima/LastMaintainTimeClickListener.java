/*
 * Opens the picker for the last maintenance time. count 1 sends wheel changes to
 * lastMaintainTimeText, selectedDate is reset through getCurrentDate, and any open picker is
 * removed before a new one is created.
 */
package com.lorlavel.cheyima;

import android.view.View;

class LastMaintainTimeClickListener implements View.OnClickListener
{
	final BaoYangzhuShouActivity activity;

	LastMaintainTimeClickListener(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.count = 1;
		this.activity.selectedDate = this.activity.getCurrentDate();
		if (this.activity.pickerView != null)
			this.activity.pickerContainer.removeView(this.activity.pickerView);
		this.activity.pickerView = this.activity.createPickerView("上次保养时间");
	}
}
