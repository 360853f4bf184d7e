package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;

import com.lorlavel.cheyima.utils.DialogCallback;

/**
 * On confirm, finishes every cached payment screen and clears its slot so that a later pass does
 * not finish it twice.
 */
class ConfirmFinishListener implements DialogCallback {

	final ConfirmPaymentActivity activity;

	ConfirmFinishListener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Activity dialogActivity;
		for (int i = 0; i < activity.paymentPackages.length; i++) {
			if (activity.app.cache.get(activity.paymentPackages[i]) != null) {
				dialogActivity = (Activity) activity.app.cache
						.get(activity.paymentPackages[i]);
				dialogActivity.finish();
				activity.app.cache.put(
						activity.paymentPackages[i], null);
			}
		}
		// These are raw resource ids for the transition animations; they must match the generated
		// R values.
		activity.overridePendingTransition(2130968586,
				2130968587);
	}

	@Override
	public void onCancel() {
	}
}
