/*
 * Click handler that removes the given overlay view from the root layout, then opens
 * ChooseCarMarkActivity with the app's open animations. The overlay is removed before the new
 * screen is started.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.ChooseCarMarkActivity;
import com.lorlavel.cheyima.R;

class OpenCarMarkListener implements View.OnClickListener {
	final LibertyOrderActivity activity;
	private final View loadingView;

	OpenCarMarkListener(LibertyOrderActivity paramLibertyOrderActivity,
			View paramView) {
		this.activity = paramLibertyOrderActivity;
		this.loadingView = paramView;
	}

	public void onClick(View paramView) {
		this.activity.rootLayout.removeView(this.loadingView);
		Intent intent = new Intent(this.activity, ChooseCarMarkActivity.class);
		this.activity.startActivity(intent);
		// Called right after startActivity so the transition applies to this launch.
		this.activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
