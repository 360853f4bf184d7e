package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class SelectPaymentType2Listener implements View.OnClickListener {
	
	ConfirmPaymentActivity activity;

	SelectPaymentType2Listener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.paymentType = 2;
		activity.wechatIcon.setImageResource(R.drawable.cheyima1);				
		activity.unionPayIcon.setImageResource(R.drawable.cheyima1);				
		activity.codIcon.setImageResource(R.drawable.cheyima3);					
	}
}
