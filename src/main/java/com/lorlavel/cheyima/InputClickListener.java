/*
 * Opens SearchActivity sliding in from the top. overridePendingTransition must follow
 * startActivity to replace the default animation.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

/**
 * 点击搜索框打开搜索页
 */
class InputClickListener implements View.OnClickListener {
	final MyRoundActivity activity;

	InputClickListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchActivity.class));
		activity.overridePendingTransition(R.anim.slideintop, R.anim.slideouttop);
	}
}
