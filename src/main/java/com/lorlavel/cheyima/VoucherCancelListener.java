/*
 * Cancels voucher use: every voucher in the list is unmarked and the caller is told none applies.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class VoucherCancelListener implements View.OnClickListener {
	final VoucherActivity activity;
	VoucherCancelListener(VoucherActivity voucherActivity){
		this.activity = voucherActivity;
	}

	@Override
	public void onClick(View view) {
		// Each item map must be mutable, since "show" is overwritten with "false".
		for(int i = 0; i < activity.dataList.size(); i++){
			activity.dataList.get(i).put("show", "false");
		}
		
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		Intent intent = new Intent();
		intent.putExtra("hongbao_price", 0);
		intent.putExtra("CYMVoucherStrNumber", "");
		intent.putExtra("index", 10001);
		// Result code 2012 carries price 0, an empty voucher number and index 10001.
		activity.setResult(2012, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.personinfo_activity_open, R.anim.personinfo_activity_close);
	}
}
