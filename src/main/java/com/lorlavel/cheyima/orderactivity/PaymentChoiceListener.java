/*
 * Click handler that sets payment mode 0 on ConfirmPaymentActivity and updates its option icons to
 * match.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class PaymentChoiceListener implements View.OnClickListener {

	final ConfirmPaymentActivity activity;

	PaymentChoiceListener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payMode = 0;
		// The second option gets icon_circle and the third and fourth get icon_circle2, so only
		// one option shows as chosen.
		activity.optionIconTwo.setImageResource(R.drawable.icon_circle);
		activity.optionIconThree.setImageResource(R.drawable.icon_circle2);
		activity.optionIconFour.setImageResource(R.drawable.icon_circle2);
	}
}
