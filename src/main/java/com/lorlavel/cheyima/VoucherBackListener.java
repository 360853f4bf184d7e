/*
 * Back button for VoucherActivity that closes it without setting a result here, using the voucher
 * screens' exit animation.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 返回按钮点击监听器。
 */
class VoucherBackListener implements View.OnClickListener {
	final VoucherActivity activity;
	VoucherBackListener(VoucherActivity voucherActivity){
		this.activity = voucherActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// overridePendingTransition must follow finish directly to apply to this exit.
		activity.overridePendingTransition(R.anim.personinfo_activity_open, R.anim.personinfo_activity_close);
	}

}
