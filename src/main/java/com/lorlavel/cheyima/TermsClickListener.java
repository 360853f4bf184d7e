/*
 * Opens ContentActivity with a fixed terms-of-service title in the "title" extra, sliding it in
 * from the right over the registration screen.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class TermsClickListener implements android.view.View.OnClickListener {

	final ResiterActivity activity;
	
	TermsClickListener(ResiterActivity resiteractivity)
	{
		activity = resiteractivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ContentActivity.class);
		intent.putExtra("title", "服务条款");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}

}
