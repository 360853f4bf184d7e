/*
 * Closes the address screen on a back click without setting a result, and plays the slide-right
 * exit animation.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class AddressManageBackListener implements OnClickListener {
	AddressManageActivity activity;

	AddressManageBackListener(AddressManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
