/*
 * Opens the voucher picker from the payment screen, passing the currently chosen voucher index and
 * expecting a result back under request code 2001.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.VoucherActivity;

class OpenVoucherListener implements View.OnClickListener {

	ConfirmPaymentActivity activity;

	OpenVoucherListener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent myintent = new Intent(activity, VoucherActivity.class);
		myintent.putExtra("index", activity.voucherIndex);
		// The result comes back to ConfirmPaymentActivity.onActivityResult with request code 2001,
		// so that value must match the code checked there.
		activity.startActivityForResult(myintent, 2001);
		activity.overridePendingTransition(R.anim.right_out, R.anim.right_in);
	}
}
