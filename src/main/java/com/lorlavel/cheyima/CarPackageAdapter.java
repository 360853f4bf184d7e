package com.lorlavel.cheyima;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CarPackageAdapter extends BaseAdapter{
	private List<Map<String, Object>> items;
	private Context context;
	/**
	 * Static, so building a new adapter replaces the map for every caller; its keys are row
	 * positions 0 to size-1.
	 */
	private static HashMap<Integer, Boolean> checkedStates;
	private LayoutInflater inflater = null;

	public CarPackageAdapter(List<Map<String, Object>> items,Context context) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		checkedStates = new HashMap<Integer, Boolean>();
		initCheckedStates();
	}

	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}
	
	private void initCheckedStates(){
		for (int i = 0; i < items.size(); i++) {
			getCheckedStates().put(i, false);
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarPackageViewHolder holder = null;
		// Row views are reused: a new cell gets a holder stored in its tag, and a recycled cell
		// gets its holder back from that tag.
		if (convertView == null){
			holder = new CarPackageViewHolder(this);
			convertView = inflater.inflate(R.layout.car_package_listcell, null);
			holder.timeText=(TextView)convertView.findViewById(R.id.car_mantenance_item);
			convertView.setTag(holder);
		}else{
			holder = (CarPackageViewHolder) convertView.getTag();
		}
		holder.timeText.setText(items.get(position).get("CYMCarPackageMaintainTiemName").toString());
		return convertView;
	}

}
