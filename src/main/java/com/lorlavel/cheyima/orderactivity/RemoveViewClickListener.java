/*
 * Click handler that removes the overlay view it was built with from the activity's root layout
 * and does nothing else, unlike OpenCarMarkListener.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener {
	final LibertyOrderActivity activity;
	private final View loadingView;

	RemoveViewClickListener(LibertyOrderActivity paramLibertyOrderActivity,
			View paramView) {
		this.activity = paramLibertyOrderActivity;
		this.loadingView = paramView;
	}

	public void onClick(View paramView) {
		this.activity.rootLayout.removeView(this.loadingView);
	}
}
