/*
 * Backs the item column of a filter drop-down: each row shows the value under key from one map of
 * the group chosen in the name column.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class RoundShopsSubAdapter extends BaseAdapter {

	private List<Map<String, String>> rows;
	private String key;
	RoundShopsListActivity activity;

	public RoundShopsSubAdapter(RoundShopsListActivity activity,
			List r, String key) {
		this.activity=activity;
		this.rows = r;
		this.key = key;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated fresh on every call, so no view is reused.
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.listview_of_sub_dialog, parent, false);
		TextView text = (TextView) convertView
				.findViewById(R.id.text_item_of_sub_dialog);
		text.setText(rows.get(position).get(key));
		return convertView;
	}
}
