package com.lorlavel.cheyima.orderactivity;

import android.widget.CompoundButton;

class PriceAddTwoListener implements CompoundButton.OnCheckedChangeListener {
	final LibertyOrderActivity activity;

	PriceAddTwoListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean) {
			this.activity.checkedTotal = this.activity.checkedTotal + 2;
		} else {
			this.activity.checkedTotal = this.activity.checkedTotal - 2;
		}
	}
}
