/*
 * Finishes the content activity on click and plays the left-to-right slide animation for its exit.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ContentBackListener implements View.OnClickListener {
		final ContentActivity activity;

		ContentBackListener(ContentActivity paramContentActivity) {
			activity = paramContentActivity;
		}

		@Override
		public void onClick(View paramView) {
			activity.finish();
			activity.overridePendingTransition(R.anim.in_leftright,
					R.anim.out_leftright);
		}
	}
