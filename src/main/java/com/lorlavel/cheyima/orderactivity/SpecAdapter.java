/*
 * Supplies the spec category strings to a dropdown, one padded TextView per entry; the item id is
 * simply the position.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 产品规格类别下拉列表
 */
class SpecAdapter extends BaseAdapter {

	final SweepCodeGoodsDetailActivity activity;
	private final String[] specs;

	SpecAdapter(SweepCodeGoodsDetailActivity activity, String[] specs) {
		this.activity = activity;
		this.specs = specs;
	}

	@Override
	public int getCount() {
		return specs.length;
	}

	@Override
	public Object getItem(int position) {
		return specs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a fresh TextView.
		TextView textView = new TextView(activity);
		textView.setPadding(10, 10, 10, 10);
		textView.setText(specs[position]);
		return textView;
	}
}
