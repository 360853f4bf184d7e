/*
 * Finishes the comparison result activity on click and plays the left-to-right slide animation on
 * the exit that finish starts.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CompareShopInfoBackListener implements View.OnClickListener {
		final CompareShopInfoActivity activity;

		CompareShopInfoBackListener(CompareShopInfoActivity paramCompareShopInfoActivity) {
			activity = paramCompareShopInfoActivity;
		}

		@Override
		public void onClick(View paramView) {
			activity.finish();
			activity.overridePendingTransition(R.anim.in_leftright,
					R.anim.out_leftright);
		}
	}
