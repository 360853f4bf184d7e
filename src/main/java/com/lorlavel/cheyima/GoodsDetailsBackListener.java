/*
 * Back-button handler that finishes the goods-details screen and plays the push-right animation
 * pair as it closes.
 */
package com.lorlavel.cheyima;

import android.view.View;

class GoodsDetailsBackListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;

	GoodsDetailsBackListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_right_in,
     			R.anim.push_right_out);
	}
}
