package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
	final LibertyOrderActivity activity;

	FinishActivityListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
		this.activity.overridePendingTransition(2130968586, 2130968587);
	}
}
