/*
 * Raises the quantity of one selected item held in allGoods, rewrites that row's count and price,
 * and calls submit to recompute the total.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 已选商品弹窗：该商品数量加一，刷新该行并重算总价（弹窗的列表和该行保持不变）
 */
class IncreaseQuantityListener implements View.OnClickListener {

	final CustomPackageActivity activity;
	private final int index;
	private final TextView countText;
	private final TextView priceText;
	private final double price;

	/**
	 * Only activity, index, countText, priceText and price are kept from the arguments.
	 */
	IncreaseQuantityListener(CustomPackageActivity activity, int index, TextView countText, TextView priceText,
			double price, LinearLayout container, View childView) {
		this.activity = activity;
		this.index = index;
		this.countText = countText;
		this.priceText = priceText;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		// There is no upper limit, so 2 becomes 3 and so on.
		int count = Integer.parseInt(activity.allGoods.get(index).get("Number")) + 1;
		activity.allGoods.get(index).put("Number", count + "");
		countText.setText(count + "");
		// The row price is count times the unit price, for example 3 × 10 = 30, formatted by
		// pFormat.
		priceText.setText("￥" + activity.pFormat.format(count * price));
		activity.submit();
	}
}
