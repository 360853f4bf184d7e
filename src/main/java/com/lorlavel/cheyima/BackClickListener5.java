package com.lorlavel.cheyima;

import android.view.View;

class BackClickListener5 implements View.OnClickListener {

	final TieBarReplyActivity activity;
	
	BackClickListener5(TieBarReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isLoading) {
			activity.setResult(20001);
		}
		activity.finish();
	}

}
