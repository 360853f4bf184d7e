package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class StringArrayAdapter extends BaseAdapter {
	private String[] items;
	final MyCarLibraryAddActivity activity;

	public StringArrayAdapter(MyCarLibraryAddActivity activity, String[] items) {
		this.activity=activity;
		this.items = items;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for a position outside 0 to length-1.
	 */
	public String getItemText(int position) {
		return this.items[position];
	}

	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = new TextView(this.activity);
		textView.setText(this.items[position]);
		textView.setBackgroundColor(Color.parseColor("#ffffff"));
		textView.setTextColor(Color.parseColor("#000000"));
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
