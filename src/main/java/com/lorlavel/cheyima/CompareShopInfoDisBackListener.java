/*
 * Finishes the nearby-merchant activity on click and plays the left-to-right slide animation,
 * matching the other back buttons.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CompareShopInfoDisBackListener implements View.OnClickListener {
		final CompareShopInfoDisActivity activity;

		CompareShopInfoDisBackListener(
				CompareShopInfoDisActivity paramCompareShopInfoDisActivity) {
			activity = paramCompareShopInfoDisActivity;
		}

		@Override
		public void onClick(View paramView) {
			activity.finish();
			activity.overridePendingTransition(R.anim.in_leftright,
					R.anim.out_leftright);
		}
	}
