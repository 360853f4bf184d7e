/*
 * Shows merchant names with a checkbox per row and keeps each row's checked state in a static map
 * keyed by position, which the item click listener reads and updates through getCheckedStates.
 * Views are recycled through a view holder stored as the convert view's tag. Each new adapter
 * replaces the static map and resets every position to unchecked.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CompareCSAdapter extends BaseAdapter {
	private List<Map<String, String>> data;
	/**
	 * Static, so only the most recently built adapter's states are reachable; it holds one entry
	 * for each position from 0 to data.size() - 1.
	 */
	private static HashMap<Integer, Boolean> checkedStates;
	private Context context;
	private LayoutInflater inflater=null;

	public CompareCSAdapter(List<Map<String, String>> data, Context context) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
		checkedStates = new HashMap<Integer, Boolean>();
		// Must run after data is assigned, because getView unboxes the entry and a missing
		// position would throw a NullPointerException.
		initCheckStates();
	}

	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}
	// 全设为未选中状态
	private void initCheckStates() {
		for (int i = 0; i < data.size(); i++) {
			getCheckedStates().put(i, false);
		}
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
		CompareCSViewHolder holder = null;
		// Inflate only when no recycled view is offered; otherwise the holder in the tag gives the
		// child views without another lookup.
		if (convertView == null) {
			holder = new CompareCSViewHolder(this);
			convertView = inflater.inflate(R.layout.shop_item, null);
			holder.nameView=((TextView)convertView.findViewById(R.id.business_name));
			holder.checkBox=((CheckBox)convertView.findViewById(R.id.shop_checkBox));
			convertView.setTag(holder);
		}else {
		    holder = (CompareCSViewHolder)convertView.getTag();
		}
		holder.nameView.setText(data.get(position).get("business_name"));
		// The checked state is set from the map on every call because a recycled view may still
		// show another row's checkbox state.
		holder.checkBox.setChecked(getCheckedStates().get(position));
		return convertView;
	}
}
