/*
 * Shows one row per reward entry, using maps with the keys that RewardHandler fills.
 */
package com.lorlavel.cheyima.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

import java.util.List;
import java.util.Map;

/**
 * My rewards: the order, its number and the points it earned.
 */
public class RewardAdapter extends BaseAdapter {
	private List<Map<String, String>> items;
	private Context context;

	public RewardAdapter(List<Map<String, String>> items, Context context) {
		this.items = items;
		this.context = context;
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
		// The id is just the position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no view is given for reuse. All three texts are set
			// below on every call, so a reused row shows nothing from its earlier item.
			convertView = LayoutInflater.from(context).inflate(R.layout.reward_list_item, null, false);
		}
		((TextView) convertView.findViewById(R.id.reward_item_name))
				.setText(items.get(position).get("NewCYMUsersFabricOrderName"));
		((TextView) convertView.findViewById(R.id.reward_item_number))
				.setText("订单号：" + items.get(position).get("NewCYMUsersFabricOrderNumber"));
		((TextView) convertView.findViewById(R.id.reward_item_points))
				.setText("+" + items.get(position).get("CYMUsersShoppingIntegralValues") + "积分");
		return convertView;
	}
}
