/*
 * Grid adapter for appointment time slots. Each slot is a map that must hold HoursTime, Places and
 * isChoosed, since a missing key makes equals throw. A slot shows its time above a seat line and
 * is highlighted when chosen.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

import java.util.List;
import java.util.Map;

class TimeSlotAdapter extends BaseAdapter {

	final LibertyOrderActivity activity;
	private List<Map<String, String>> slots;

	/**
	 * The raw List is assigned unchecked, so its elements must be String-to-String maps.
	 */
	public TimeSlotAdapter(LibertyOrderActivity activity, List slots) {
		this.activity = activity;
		this.slots = slots;
	}

	@Override
	public int getCount() {
		return slots.size();
	}

	@Override
	public Object getItem(int position) {
		return slots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.gridview_item_time, null, false);
		TextView textView = (TextView) view.findViewById(R.id.content_txt);
		// Places "未知" shows "可预约"; otherwise the count is shown, so HoursTime "09:00" with Places
		// "3" reads "09:00\n余位 3".
		if (slots.get(position).get("Places").equals("未知")) {
			textView.setText(slots.get(position).get("HoursTime") + "\n可预约");
		} else {
			textView.setText(slots.get(position).get("HoursTime") + "\n余位 "
					+ slots.get(position).get("Places"));
		}

		// Only the exact value "1" marks the slot as chosen; any other value draws it grey.
		if (slots.get(position).get("isChoosed").equals("1")) {
			textView.setBackgroundResource(R.drawable.et_shape_bg2);
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			textView.setBackgroundResource(R.drawable.et_shape_bg3);
			textView.setTextColor(Color.parseColor("#c3c3c3"));
		}
		return view;
	}

}
