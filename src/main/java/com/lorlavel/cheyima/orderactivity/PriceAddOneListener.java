/*
 * Checkbox handler that adds 1 to the activity's extraCountA when checked and takes it back when
 * unchecked, so the count reflects the boxes currently ticked.
 */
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
			this.activity.extraCountA = this.activity.extraCountA + 1;
		} else {
			this.activity.extraCountA = this.activity.extraCountA - 1;
		}
	}
}
