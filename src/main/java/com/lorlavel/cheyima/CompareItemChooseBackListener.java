/*
 * Finishes the item-choice activity when clicked and plays the left-to-right slide animation for
 * its exit, as the other back listeners do.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CompareItemChooseBackListener implements View.OnClickListener {
		final CompareItemChooseActivity activity;

		CompareItemChooseBackListener(
				CompareItemChooseActivity paramCompareItemChooseActivity) {
			activity = paramCompareItemChooseActivity;
		}

		@Override
		public void onClick(View paramView) {
			activity.finish();
			activity.overridePendingTransition(R.anim.in_leftright,
					R.anim.out_leftright);
		}
	}
