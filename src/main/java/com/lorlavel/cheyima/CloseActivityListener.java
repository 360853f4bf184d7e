/*
 * Closes the search activity on click and replaces the default exit animation.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
	final SearchPackageNextPageActivity activity;

	CloseActivityListener(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		// This must come right after finish() so the custom animations apply to this closing
		// transition.
		this.activity.overridePendingTransition(R.anim.mm_notransition,
				R.anim.activity_close_exit);
	}
}
