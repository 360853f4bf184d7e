package com.lorlavel.cheyima;

import android.view.View;

class PurchaseTimeClickListener implements View.OnClickListener
{
	final BaoYangzhuShouActivity activity;

	PurchaseTimeClickListener(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.pickerType = 0;
		this.activity.pickerData = this.activity.buildPickerData();
		if (this.activity.pickerView != null)
			this.activity.container.removeView(this.activity.pickerView);
		this.activity.pickerView = this.activity.createPickerView("购车时间");
	}
}
