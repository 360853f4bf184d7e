/*
 * Closes every payment screen still held in the application cache once the user confirms a dialog,
 * then plays the closing animation. Cancelling does nothing.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.DialogCallback;

class ConfirmFinishListener implements DialogCallback {

	final ConfirmPaymentActivity activity;

	ConfirmFinishListener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Activity dialogActivity;
		// Each package key with a non-null cache entry is cast to an Activity and finished, and
		// its entry is set to null so a later pass skips it.
		for (int i = 0; i < activity.paymentPackages.length; i++) {
			if (activity.app.cache.get(activity.paymentPackages[i]) != null) {
				dialogActivity = (Activity) activity.app.cache
						.get(activity.paymentPackages[i]);
				dialogActivity.finish();
				activity.app.cache.put(
						activity.paymentPackages[i], null);
			}
		}
		activity.overridePendingTransition(R.anim.activity_close_enter,
				R.anim.activity_close_exit);
	}

	@Override
	public void onCancel() {
	}
}
