/*
 * Keeps the activity's spec string in step with the chosen category: the first character becomes
 * the category's first character and the rest is kept.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.utils.CarData;

/**
 * 选择规格类别：类别作为规格字符串的第一个字
 */
class SpecSelectedListener implements AdapterView.OnItemSelectedListener {

	final SweepCodeGoodsDetailActivity activity;

	SpecSelectedListener(SweepCodeGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Example: spec "全12" and position 1 ("半") gives "半12"; a null or empty spec yields just
		// "半". The position indexes CarData.specTypes, so the dropdown entries must follow that
		// array's order.
		String rest = activity.spec == null || activity.spec.length() == 0 ? "" : activity.spec.substring(1);
		activity.spec = CarData.specTypes[position].substring(0, 1) + rest;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
