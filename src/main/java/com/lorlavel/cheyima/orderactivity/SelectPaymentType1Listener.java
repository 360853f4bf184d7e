package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class SelectPaymentType1Listener implements View.OnClickListener {
	
	ConfirmPaymentActivity activity;

	SelectPaymentType1Listener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.paymentType = 1;
		activity.wechatIcon.setImageResource(R.drawable.cheyima1);				
		activity.unionPayIcon.setImageResource(R.drawable.cheyima3);				
		activity.codIcon.setImageResource(R.drawable.cheyima1);	
	}
}
