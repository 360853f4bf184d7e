/*
 * Selects payment option 1 on the payment screen: it sets payMode to 1, which
 * OrderSubmitResultHandler sends down the UnionPay path, and marks only the third option icon.
 */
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
		activity.payMode = 1;
		// The chosen option gets cheyima3 and the other two get cheyima1, so exactly one icon
		// shows as selected.
		activity.optionIconTwo.setImageResource(R.drawable.cheyima1);				
		activity.optionIconThree.setImageResource(R.drawable.cheyima3);				
		activity.optionIconFour.setImageResource(R.drawable.cheyima1);	
	}
}
