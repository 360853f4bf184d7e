/*
 * Adapter for both lists of the custom package screen over a list of string maps. Mode 0 shows
 * type rows that switch the right-hand list to that type, and mode 1 shows goods rows whose check
 * state is Groomif. Every tap calls back into CustomPackageActivity to refresh the lists or
 * recompute the total.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 自由组合套餐的两个列表：mode 0 为商品类别（点击后右侧显示该类商品），mode 1 为该类商品（点击选中或取消，重算总价）
 */
class ProductListAdapter extends BaseAdapter {

	final CustomPackageActivity activity;
	private final int mode;
	private final List<Map<String, String>> list;

	ProductListAdapter(CustomPackageActivity activity, int mode, List<Map<String, String>> list) {
		this.activity = activity;
		this.mode = mode;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String, String> item = list.get(position);
		// Any mode other than 0 is treated as the goods list.
		if (mode == 0) {
			// convertView is ignored, so a new row is inflated for every call.
			TextView view = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1,
					parent, false);
			view.setText(item.get("GOODSType"));
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The tapped type is stored in engineOilType before getEngineOilGoods runs,
					// then the goods list is refreshed.
					activity.engineOilType = item.get("GOODSType");
					activity.getEngineOilGoods();
					activity.selectedAdapter.notifyDataSetChanged();
				}
			});
			return view;
		}
		CheckedTextView view = (CheckedTextView) LayoutInflater.from(activity).inflate(
				android.R.layout.simple_list_item_multiple_choice, parent, false);
		view.setText(item.get("GOODSName") + "  ￥" + item.get("GOODSPrice"));
		// A row is checked only when Groomif is "1", and a missing value shows as unchecked.
		view.setChecked("1".equals(item.get("Groomif")));
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tapping flips Groomif between "1" and "0" in the map itself, so the change stays
				// in the backing list.
				item.put("Groomif", "1".equals(item.get("Groomif")) ? "0" : "1");
				notifyDataSetChanged();
				// submit runs after every toggle so the total follows the selection.
				activity.submit();
			}
		});
		return view;
	}
}
