/*
 * Spinner adapter over a fixed string array; item ids equal positions, and each row is a new
 * black-on-white TextView centered both ways.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class StringArrayAdapter extends BaseAdapter {
	private String[] items;
	final CarInfoFragment owner;

	public StringArrayAdapter(CarInfoFragment owner,String[] items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null; the row count is the array length.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a fresh row view.
		TextView view = new TextView(owner.getActivity());
		view.setText(items[position]);
		view.setBackgroundColor(Color.parseColor("#ffffff"));
		view.setTextColor(Color.parseColor("#000000"));
		view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		return view;
	}
}
