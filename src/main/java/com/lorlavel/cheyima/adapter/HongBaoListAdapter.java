/*
 * List adapter that shows each item map's price and validity period, plus a status icon only when
 * showStatus is "1" and the item's "show" value is "true".
 */
package com.lorlavel.cheyima.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

import java.util.List;
import java.util.Map;

public class HongBaoListAdapter extends BaseAdapter {
	
	private List<Map<String, String>> items;
	
	private Context context;
	
	private String showStatus;
	
	public HongBaoListAdapter(List<Map<String, String>> items, Context context, String showStatus) {
		this.items = items;
		this.context = context;
		this.showStatus = showStatus;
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
		// convertView is never reused; each call inflates a new row, so no state carries over
		// between positions.
		convertView = LayoutInflater.from(context).inflate(R.layout.hong_bao_list_item, null, false);
		TextView itemPrice = (TextView) convertView.findViewById(R.id.hong_bao_list_item_price);
		TextView itemTime = (TextView) convertView.findViewById(R.id.hong_bao_list_item_time);
		ImageView itemStatus = (ImageView) convertView.findViewById(R.id.hong_bao_list_item_status);
		
		// The icon starts hidden so it stays hidden for any showStatus other than "1".
		itemStatus.setVisibility(View.GONE);
		
		// showStatus must be non-null, and every item needs a "show" value when it is "1", since
		// equals is called on both.
		if(showStatus.equals("1")) {
			itemStatus.setVisibility(items.get(position).get("show").equals("true") ? View.VISIBLE : View.GONE);
		}
		
		itemPrice.setText(items.get(position).get("price"));
		// Example: start_time S and end_time E give three lines: "有效期：", "从S" and "至E".
		itemTime.setText("有效期：\n从" + items.get(position).get("start_time") + "\n至" + items.get(position).get("end_time"));
		
		return convertView;
	}

}
