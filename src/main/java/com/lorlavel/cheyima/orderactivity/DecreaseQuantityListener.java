/*
 * Lowers the quantity of one selected item held in the activity's allGoods, rewrites that row's
 * count and price, and calls submit to recompute the total.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.TextView;

/**
 * 已选商品弹窗：该商品数量减一（最少为一），刷新该行并重算总价
 */
class DecreaseQuantityListener implements View.OnClickListener {

	final CustomPackageActivity activity;
	private final int index;
	private final TextView countText;
	private final TextView priceText;
	private final double price;

	DecreaseQuantityListener(CustomPackageActivity activity, int index, TextView countText, TextView priceText,
			double price) {
		this.activity = activity;
		this.index = index;
		this.countText = countText;
		this.priceText = priceText;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		// Number is stored as a string, so a value that is not numeric makes parseInt throw.
		int count = Integer.parseInt(activity.allGoods.get(index).get("Number"));
		// At 1 the count stays 1, but the row is still rewritten and submit still runs.
		if (count > 1) {
			count--;
		}
		activity.allGoods.get(index).put("Number", count + "");
		countText.setText(count + "");
		// The row price is count times the unit price, for example 3 × 25.5 = 76.5, formatted by
		// pFormat.
		priceText.setText("￥" + activity.pFormat.format(count * price));
		activity.submit();
	}
}
