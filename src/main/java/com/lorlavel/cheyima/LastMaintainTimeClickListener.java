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
		this.activity.pickerType = 1;
		this.activity.pickerData = this.activity.buildPickerData();
		if (this.activity.pickerView != null)
			this.activity.container.removeView(this.activity.pickerView);
		this.activity.pickerView = this.activity.createPickerView("上次保养时间");
	}
}
