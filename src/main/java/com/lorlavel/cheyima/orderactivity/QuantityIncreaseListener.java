/*
 * Raises the quantity shared with the decrease and confirm listeners by one and refreshes the
 * count and the line total.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.TextView;

/**
 * 数量选择框：数量加一，刷新数量和总价
 */
class QuantityIncreaseListener implements View.OnClickListener {

	final ProductChooseActivity activity;
	private final TextView numText;
	private final TextView totalText;
	private final double price;

	QuantityIncreaseListener(ProductChooseActivity activity, TextView numText, TextView totalText, double price) {
		this.activity = activity;
		this.numText = numText;
		this.totalText = totalText;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		// No upper bound; for example quantity 2 becomes 3 and with price 15.5 the total shows
		// 46.5 in priceFormat's style.
		activity.quantity++;
		numText.setText(activity.quantity + "");
		totalText.setText("总价:￥" + activity.priceFormat.format(activity.quantity * price));
	}
}
