/*
 * List adapter over a fixed string array, where each row is a centered black-on-white TextView
 * built in code.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class StringArrayAdapter extends BaseAdapter {

	final LibertyOrderActivity activity;
	private String[] items;

	public StringArrayAdapter(LibertyOrderActivity activity, String[] items) {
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
		// The id is simply the position in the array.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is created on every call; convertView is not reused.
		TextView textView = new TextView(activity);
		textView.setText(items[position]);
		textView.setBackgroundColor(Color.parseColor("#ffffff"));
		textView.setTextColor(Color.parseColor("#000000"));
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

}
