/*
 * Backs the name column of a filter drop-down, showing for each map in the list the value stored
 * under the given key.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class RoundShopsNameAdapter extends BaseAdapter {
	private List<Map<String, String>> data;
	private String key;
	RoundShopsListActivity activity;

	public RoundShopsNameAdapter(RoundShopsListActivity activity,
			List data, String key) {
		this.activity=activity;
		this.data = data;
		this.key = key;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is never reused.
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.listview_of_dialog, parent, false);
		TextView text = (TextView) convertView.findViewById(R.id.text_item_of_dialog);
		text.setText(this.data.get(position).get(key));
		return convertView;
	}
}
