package com.lorlavel.cheyima;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final SettingActivity activity;

	FinishClickListener2(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
