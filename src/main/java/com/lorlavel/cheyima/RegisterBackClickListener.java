/*
 * Back button of ResiterActivity. It finishes the screen and replaces the default transition with
 * the slide-left-in, slide-right-out pair.
 */
package com.lorlavel.cheyima;

import android.view.View;

class RegisterBackClickListener implements android.view.View.OnClickListener {
	final ResiterActivity activity;
	
	RegisterBackClickListener(ResiterActivity resiteractivity)
	{
		activity = resiteractivity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}

}
