/*
 * Click handler for the order screen that opens the car-brand chooser with a custom enter and exit
 * animation.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.ChooseCarMarkActivity;
import com.lorlavel.cheyima.R;

class CarMarkPickClickListener implements View.OnClickListener {

	final LibertyOrderActivity activity;

	CarMarkPickClickListener(LibertyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity,
				ChooseCarMarkActivity.class);
		// Launched with startActivity, not for a result, so nothing returns to the order screen
		// through this listener.
		activity.startActivity(intent);
		activity.overridePendingTransition(
				R.anim.anim_enter,
				R.anim.anim_exit);
	}

}
