package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogCallback;

/**
 * When the dialog is confirmed, picks an entry from the user list by index and submits the order.
 */
class CardLoadCallback implements DialogCallback {

	final MembershipCardActivity activity;

	CardLoadCallback(MembershipCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// The index comes from AppConfig.getIndex and must be a valid position in userList, or
		// get throws.
		activity.itemCount = AppConfig.getIndex(activity);
		activity.requestParams = activity.application.accounts
				.get(activity.itemCount);
		activity.submitOrder();
	}

	@Override
	public void onCancel() {

	}

}
