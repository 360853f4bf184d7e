/*
 * Confirm button for VoucherActivity that starts the voucher check.
 */
package com.lorlavel.cheyima;

import android.view.View;

class VoucherConfirmListener implements View.OnClickListener {
	final VoucherActivity activity;
	VoucherConfirmListener(VoucherActivity voucherActivity){
		this.activity = voucherActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Built on the click's thread, the handler delivers handleMessage on the UI thread; each
		// click starts a new thread and request.
		VoucherCheckHandler handler = new VoucherCheckHandler(this);
		new Thread(new VoucherCheckTask(this,handler)).start();
	}
}
