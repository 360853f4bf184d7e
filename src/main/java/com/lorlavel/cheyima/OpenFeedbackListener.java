/*
 * Opens the feedback screen from settings with a right-slide transition.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class OpenFeedbackListener implements View.OnClickListener {
	final SettingActivity activity;

	OpenFeedbackListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// animateTransition is cleared before leaving, as OpenContentListener also does.
		this.activity.animateTransition = false;
		Intent i = new Intent(this.activity, FeedBackActivity.class);
		this.activity.startActivity(i);
		// Must follow startActivity directly to override that launch's animation.
		this.activity.overridePendingTransition(R.anim.mm_fright_slide_in, R.anim.mm_fright_slide_out);
	}
}
