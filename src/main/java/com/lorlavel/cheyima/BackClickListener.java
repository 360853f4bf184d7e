/*
 * Closes the report screen on tap and swaps the default exit animation for the two slide
 * animations named in resources.
 */
package com.lorlavel.cheyima;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MaintainReportActivity activity;
	
	BackClickListener(MaintainReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.base_slide_left_in,
				R.anim.base_slide_right_out);
	}
}
