/*
 * Launches PlanActivity from the shop page, without extras, using the right-slide transition.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.orderactivity.PlanActivity;

class OpenPlanListener implements View.OnClickListener {
	final ShopInfoActivity activity;

	OpenPlanListener(ShopInfoActivity shopInfoActivity) {
		this.activity = shopInfoActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this.activity, PlanActivity.class);
		this.activity.startActivity(i);
		// Called immediately after startActivity so the custom slide replaces the default
		// animation.
		this.activity.overridePendingTransition(R.anim.mm_fright_slide_in, R.anim.mm_fright_slide_out);
	}
}
