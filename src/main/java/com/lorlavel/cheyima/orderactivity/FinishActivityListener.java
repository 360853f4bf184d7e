/*
 * Closes the activity on click and applies the app's close animations; overridePendingTransition
 * is called right after finish so it applies to this exit.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class FinishActivityListener implements View.OnClickListener {
	final LibertyOrderActivity activity;

	FinishActivityListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}
}
