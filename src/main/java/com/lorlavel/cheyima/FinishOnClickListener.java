/*
 * Closes AddPhotoActivity and swaps in the pop-down and pop-up animations in place of the default
 * exit animation.
 */
package com.lorlavel.cheyima;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	FinishOnClickListener(AddPhotoActivity act) {
		super();
		activity = act;
	}

	final AddPhotoActivity activity;

	@Override
	public void onClick(View arg0) {
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_pop_down, R.anim.activity_pop_up);
	}

}
