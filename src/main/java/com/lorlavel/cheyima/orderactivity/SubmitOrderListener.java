/*
 * Starts payment when the confirm button is pressed. It first disables the button and shows a
 * submitting state, then calls submitPayment.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class SubmitOrderListener implements View.OnClickListener {
	
	ConfirmPaymentActivity activity;

	SubmitOrderListener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Disabling the button before submitting blocks repeat taps; the failure branch of
		// OrderSubmitResultHandler turns it back on.
		activity.confirmButton.setClickable(false);
		activity.confirmButton.setText("正在提交请求...");
		activity.confirmButton.setBackgroundResource(R.drawable.zhanwei3);
		activity.submitPayment();
	}
}
