package com.lorlavel.cheyima.orderactivity;

import android.widget.CompoundButton;

class PriceAddOneListener implements CompoundButton.OnCheckedChangeListener {
	final LibertyOrderActivity activity;

	PriceAddOneListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean) {
			this.activity.checkedTotal = this.activity.checkedTotal + 1;
		} else {
			this.activity.checkedTotal = this.activity.checkedTotal - 1;
		}
	}
}
