/*
 * Closes the host activity when its view is clicked and plays a down-to-center, center-to-up exit
 * animation.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.view.View;

import com.lorlavel.cheyima.R;

class CloseActivityListener implements View.OnClickListener {

	final Activity activity;

	CloseActivityListener(Activity cheYiMaPriceActivity) {
		this.activity = cheYiMaPriceActivity;
	}

	public void onClick(View v) {

		// The transition override applies to the activity change just requested, so it has to
		// follow finish directly.
		this.activity.finish();

		this.activity.overridePendingTransition(R.anim.down_to_center,
				R.anim.center_to_up);

	}
}
