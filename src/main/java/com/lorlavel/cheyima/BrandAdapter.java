/*
 * Adapter over a fixed string array. getView builds a new centred TextView with a white background
 * and black text for every row and ignores convertView, so rows are never reused.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Plate prefixes for the edit screen's spinner, as centred black-on-white text rows.
 */
class BrandAdapter extends BaseAdapter {
	private String[] items;
	final MyCarLibraryEditActivity activity;

	BrandAdapter(MyCarLibraryEditActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = new TextView(activity);
		textView.setText(items[position]);
		textView.setBackgroundColor(Color.parseColor("#ffffff"));
		textView.setTextColor(Color.parseColor("#000000"));
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
