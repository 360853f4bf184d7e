/*
 * Click handler that adds or removes a points deduction on the payable price, switching payType
 * and the first option icon with it.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class VoucherToggleListener implements View.OnClickListener {

	final ConfirmPaymentActivity activity;

	VoucherToggleListener(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The deduction is integralValue divided by 100. For example, 250 points gives 2.5, so a
		// price of 30.0 becomes 27.5 on one click and 30.0 again on the next.
		double voucherAdjustment = activity.integralValue / 100.0;
		// payEnabled true means the deduction is not yet applied. Each branch flips it, so clicks
		// alternate between subtracting and adding.
		if (activity.payEnabled) {
			activity.priceText.setText("￥"
					+ activity.priceFormat.format(activity.price
							- voucherAdjustment));
			activity.price = activity.price - voucherAdjustment;
			activity.optionIconOne.setImageResource(R.drawable.icon_circle);
			activity.payType = 1;
			activity.payEnabled = false;
		} else {
			activity.priceText.setText("￥"
					+ activity.priceFormat.format(activity.price
							+ voucherAdjustment));
			activity.price = activity.price + voucherAdjustment;
			activity.optionIconOne.setImageResource(R.drawable.icon_circle2);
			activity.payType = 0;
			activity.payEnabled = true;
		}
	}
}
