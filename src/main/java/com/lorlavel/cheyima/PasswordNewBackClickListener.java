/*
 * Back button of PasswordNewActivity. It finishes the screen, then sets the slide-left-in,
 * slide-right-out pair, which must follow finish to replace the default.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PasswordNewBackClickListener implements View.OnClickListener {

	final PasswordNewActivity activity;

	PasswordNewBackClickListener(PasswordNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
