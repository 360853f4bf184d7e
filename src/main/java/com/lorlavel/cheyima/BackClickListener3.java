package com.lorlavel.cheyima;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {

	final PasswordNewActivity activity;

	BackClickListener3(PasswordNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
