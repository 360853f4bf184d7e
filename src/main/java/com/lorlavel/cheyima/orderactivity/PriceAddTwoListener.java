/*
 * Same pattern with a weight of 2: checking adds 2 to extraCountA and unchecking subtracts 2, so
 * ticking and then clearing restores the previous count.
 */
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
			this.activity.extraCountA = this.activity.extraCountA + 2;
		} else {
			this.activity.extraCountA = this.activity.extraCountA - 2;
		}
	}
}
