/*
 * Adapts a list of string maps to one-line text rows for CarItemChooseActivity. A row shows
 * CYMCarTiemName when it is present, with a white or light grey background depending on its
 * isChoose flag. Otherwise it shows CYMCarPackageMaintainTiemName with the layout's default
 * background.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class CarItemAdapter extends BaseAdapter {
	final CarItemChooseActivity activity;
	private List<Map<String, String>> items;

	public CarItemAdapter(CarItemChooseActivity activity,
			List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call; convertView is not reused.
		View carView = (View) LayoutInflater.from(
				this.activity).inflate(
				R.layout.list_text_item, parent, false);
		TextView tv = (TextView) carView
				.findViewById(R.id.FRAME_LAYOUT1);
		// Only rows that have CYMCarTiemName read isChoose; rows without it take the package item
		// name and keep the layout's background.
		if (items.get(position).get("CYMCarTiemName") == null) {
			tv.setText(items.get(position).get(
					"CYMCarPackageMaintainTiemName"));
		} else {
			tv.setText(items.get(position).get("CYMCarTiemName"));
			if (items.get(position).get("isChoose").equals("1")) {
				tv.setBackgroundColor(Color.WHITE);
			} else {
				tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}

		}

		return carView;
	}

}
