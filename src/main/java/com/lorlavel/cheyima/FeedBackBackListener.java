/*
 * Back-button handler that closes the feedback screen and replaces the default exit transition
 * with the push-right animation pair.
 */
package com.lorlavel.cheyima;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackBackListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_right_in,
     			R.anim.push_right_out);
	}
}
