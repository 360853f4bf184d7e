/*
 * Lowers the quantity shared with the increase and confirm listeners by one, never below one, and
 * shows the new count and the line total of quantity times unit price.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.TextView;

/**
 * 数量选择框：数量减一（最少为一），刷新数量和总价
 */
class QuantityDecreaseListener implements View.OnClickListener {

	final ProductChooseActivity activity;
	private final TextView numText;
	private final TextView totalText;
	private final double price;

	QuantityDecreaseListener(ProductChooseActivity activity, TextView numText, TextView totalText, double price) {
		this.activity = activity;
		this.numText = numText;
		this.totalText = totalText;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		// At 1 the click leaves quantity unchanged but still refreshes both labels.
		if (activity.quantity > 1) {
			activity.quantity--;
		}
		numText.setText(activity.quantity + "");
		totalText.setText("总价:￥" + activity.priceFormat.format(activity.quantity * price));
	}
}
