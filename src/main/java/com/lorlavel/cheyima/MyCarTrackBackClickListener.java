/*
 * Bound to one MyCarTrackActivity. On click it finishes that screen, using animation_none for the
 * screen coming back and huadong_down_setting for the one leaving.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * Closes the track screen with a slide-down exit animation.
 */
class MyCarTrackBackClickListener implements View.OnClickListener {
	final MyCarTrackActivity activity;
	MyCarTrackBackClickListener(MyCarTrackActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
		// Must come right after finish to replace the default transition.
		this.activity.overridePendingTransition(R.anim.animation_none, R.anim.huadong_down_setting);
	}
}
