/*
 * Click listener on the payment screen that only opens the host's leave dialog through
 * showLeaveDialog.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class PaymentConfirmListener implements View.OnClickListener {

	final ConfirmPaymentActivity activity;

	PaymentConfirmListener(ConfirmPaymentActivity confirmPaymentActivity) {
		this.activity = confirmPaymentActivity;
	}

	public void onClick(View v) {

		this.activity.showLeaveDialog();

	}
}
