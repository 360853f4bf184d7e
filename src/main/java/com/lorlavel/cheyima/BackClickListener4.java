package com.lorlavel.cheyima;

import android.view.View;

class BackClickListener4 implements android.view.View.OnClickListener {
	final ResiterActivity activity;
	
	BackClickListener4(ResiterActivity resiteractivity)
	{
		activity = resiteractivity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}

}
