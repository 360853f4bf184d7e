/*
 * Closes the compare activity on click and plays the left-to-right slide animation, called after
 * finish so it applies to this exit.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CompareCSBackListener implements View.OnClickListener {
	final CompareCSActivity activity;

	CompareCSBackListener(CompareCSActivity paramCompareCSActivity) {
		activity = paramCompareCSActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_leftright,
				R.anim.out_leftright);
	}
}
