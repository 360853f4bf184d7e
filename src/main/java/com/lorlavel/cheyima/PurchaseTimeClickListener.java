/*
 * Opens the picker for the purchase time. count 0 sends wheel changes to purchaseTimeText,
 * selectedDate is reset through getCurrentDate, and any open picker is removed before a new one is
 * created.
 */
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
		this.activity.count = 0;
		this.activity.selectedDate = this.activity.getCurrentDate();
		if (this.activity.pickerView != null)
			this.activity.pickerContainer.removeView(this.activity.pickerView);
		this.activity.pickerView = this.activity.createPickerView("购车时间");
	}
}
