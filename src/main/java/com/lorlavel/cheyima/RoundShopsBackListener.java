/*
 * Closes the nearby shops list on a back click and replaces the default exit with the slide-right
 * animation.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class RoundShopsBackListener implements OnClickListener {
	RoundShopsListActivity activity;

	RoundShopsBackListener(RoundShopsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
