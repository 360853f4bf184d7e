/*
 * Handles a tap on a part by opening the activity's quantity dialog with the values captured when
 * the row was built.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 点击一个配件：打开数量选择框
 */
class ProductClickListener implements View.OnClickListener {

	final ProductChooseActivity activity;
	private final String name;
	private final int num;
	private final double price;
	private final List<Map<String, Object>> contents;
	private final LinearLayout layout;
	private final int dependentIndex;
	private final int parentIndex;
	private final int position;

	ProductClickListener(ProductChooseActivity activity, String name, int num, double price,
			List<Map<String, Object>> contents, LinearLayout layout, int dependentIndex, int parentIndex,
			int position) {
		this.activity = activity;
		this.name = name;
		this.num = num;
		this.price = price;
		this.contents = contents;
		this.layout = layout;
		this.dependentIndex = dependentIndex;
		this.parentIndex = parentIndex;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The values are fixed at construction, so a row built before its data changed still
		// passes its old name, count and price.
		activity.showQuantityDialog(name, num, price, contents, layout, dependentIndex, parentIndex, position);
	}
}
