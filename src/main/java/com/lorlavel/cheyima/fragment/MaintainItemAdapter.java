/*
 * Renders each maintenance map as a card with a title, a detail row for each item flagged "1" in
 * stringMileage, and a reference price summed from those rows. Each card wires two click listeners
 * that pass the card's map on through the app cache. getView inflates a new card on every call and
 * never reuses convertView.
 */
package com.lorlavel.cheyima.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MaintainItemAdapter extends BaseAdapter {
final MaintenanceFragment fragment;
/**
 * Counts the engine-oil rows placed at the top and serves as the insert index for the oil-filter
 * row; the count is kept across getView calls.
 */
private int flage = 0;
List<Map<String, Object>> maintenanceItems;
public MaintainItemAdapter(MaintenanceFragment fragment, List items) {
	super();
	this.fragment = fragment;
	maintenanceItems = items;
}

@Override
public int getCount() {
	return maintenanceItems.size();
}

@Override
public Object getItem(int position) {
	return maintenanceItems.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	View view = LayoutInflater.from(fragment.getActivity()).inflate(
			R.layout.maintenance_item_left, parent, false);
	RelativeLayout titleLayout = (RelativeLayout) view
			.findViewById(R.id.titleLayout);
	TextView title = (TextView) view.findViewById(R.id.title);
	TextView price = (TextView) view
			.findViewById(R.id.price);
	ImageView detailAnchor = (ImageView) view
			.findViewById(R.id.detail_anchor);
	LinearLayout linearLayout = (LinearLayout) view
			.findViewById(R.id.item_detail_layout);

	title.setText(maintenanceItems.get(position)
			.get("CarMaintainSpeed").toString());
	// These arrays are parallel: index i in each describes the same item, so each must be at least
	// as long as configure.
	String[] configure = (String[]) maintenanceItems.get(position).get(
			"CYMCarMaintainTiemName");
	String[] itemPrice = (String[]) maintenanceItems.get(position).get(
			"MaintainTiemPrice");
	String[] itemProductNumber = (String[]) maintenanceItems.get(position)
			.get("ProductNumber");
	String[] stringMileage = (String[]) maintenanceItems.get(position).get(
			"stringMileage");
	String[] MaintainTiemNameBrand = (String[]) maintenanceItems.get(
			position).get("MaintainTiemNameBrand");
	ArrayList maintainNames = new ArrayList();
	int totalPrice = 0;
	for (int i = 0; i < configure.length; i++) {
		// Only items whose stringMileage entry is "1" get a row, a name in maintainNames and a
		// share of the total.
		if (stringMileage[i].equals("1")) {
			View v1 = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.maintain_item_layout, null, false);
			TextView txtItem = (TextView) v1
					.findViewById(R.id.txtItem);
			TextView itemPriceText = (TextView) v1
					.findViewById(R.id.item_price);
			TextView shop = (TextView) v1
					.findViewById(R.id.shop);
			// Brand text containing "暂无提供" shows as "--"; other brand text is passed through
			// AppConfig.concatenateParts.
			if (!MaintainTiemNameBrand[i].contains("暂无提供")) {
				shop.setText(AppConfig
						.concatenateParts(MaintainTiemNameBrand[i]));
			} else {
				shop.setText("--");
			}
			txtItem.setText(configure[i]);
			maintainNames.add(configure[i]);
			// A price of "-1" shows "--" and adds nothing. For example, one row at "-1" and one
			// whose fragment.totalPrice is 120 give a reference price of 120.
			if (itemPrice[i].equals("-1")) {
				itemPriceText.setText("--");
			} else {
				itemPriceText.setText("￥"
						+ String.valueOf(fragment.totalPrice(
								itemPrice[i],
								itemProductNumber[i])));
				totalPrice += fragment.totalPrice(itemPrice[i],
						itemProductNumber[i]);
			}
			// Rows named "发动机机油" go to the top. Rows named "机油滤清器" go at index flage, and when
			// that index passes the child count addView throws, so the row is appended instead.
			if (txtItem.getText().toString().equals("发动机机油")) {
				linearLayout.addView(v1, 0);
				flage += 1;
			} else if (txtItem.getText().toString()
					.equals("机油滤清器")) {
				try {
					linearLayout.addView(v1, flage);
				} catch (Exception e) {
					linearLayout.addView(v1);
				}
			} else {
				linearLayout.addView(v1);
			}
		}
	}
	price.setText("参考价格：" + totalPrice);
	detailAnchor.setOnClickListener(new CompareShopClickListener(this, position));
	// Taps on the title area open the price action for this card.
	titleLayout.setOnClickListener(new MaintainPriceClickListener(this, position, maintainNames));
	return view;
}
}
