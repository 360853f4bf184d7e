/*
 * Serves both lists of ChangeCarActivity and picks a layout for each row. Rows without name4 show
 * the title text plus the name, with an image fetched from serverUrl + "/Car/" + id + ".jpg". Rows
 * with name4 show name1, name2, name4 and name3 joined by spaces. Views are recycled through
 * CarViewHolder tags.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.List;
import java.util.Map;

class ChangeCarAdapter extends BaseAdapter {
	final ChangeCarActivity activity;
	private List<Map<String, String>> items;

	public ChangeCarAdapter(ChangeCarActivity activity, List items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarViewHolder holder = null;
		// Rows whose name4 is null use item_vechile; all other rows use item_change_car.
		if (items.get(position).get("name4") == null) {
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = LayoutInflater.from(this.activity).inflate(
						R.layout.item_vechile, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.carname);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.carImage);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}
			holder.nameView.setText(activity.titleText.getText()
					+ (String) items.get(position).get("name"));
			// For example, id "12" gives serverUrl + "/Car/12.jpg".
			String url = AppConfig.serverUrl + "/Car/"
					+ items.get(position).get("id") + ".jpg";
			System.out.println(">>>>>>>>" + url);
			com.a.a.a_2 loader = new com.a.a.a_2(this.activity, AppConfig.pictureDir);
			com.a.a.a.c_2 options = new com.a.a.a.c_2();
			options.a(activity.getResources().getDrawable(
					R.drawable.icon_default));
			loader.a(holder.iconView, url, options);
		} else {
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = LayoutInflater.from(this.activity).inflate(
						R.layout.item_change_car, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.car_name);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}
			TextView tv_length = (TextView) convertView.findViewById(R.id.deng);
			String title = (String) items.get(position).get("name1");
			// For example, name1 "A4", name2 "2.0T", name4 "AT", name3 "Lux" and name6 "新" build
			// "A4 2.0T AT Lux 新".
			title = title + " " + items.get(position).get("name2") + " "
					+ items.get(position).get("name4") + " "
					+ items.get(position).get("name3")
					+ (items.get(position).get("name6").equals("新") ? " 新" : "");
			// Each row is counted as 85 units tall. If items.size() * 85 is more than rightList's
			// height, the deng view is shown on the last row, matched by id, and hidden on the
			// others. For example, 10 rows give 850, so a list 800 tall shows it. When the rows
			// fit, deng keeps whatever visibility the layout or the recycled view already had.
			if (items.size() * 85 > activity.rightList.getHeight()) {
				tv_length.setTag(items.get(position).get("id"));
				if (((String) tv_length.getTag()).equals(items
						.get(items.size() - 1).get("id"))) {
					tv_length.setVisibility(View.VISIBLE);
				} else {
					tv_length.setVisibility(View.GONE);
				}
			}

			// Rows whose name6 is "新" hide the name view; all other rows show the title built
			// above.
			if (!items.get(position).get("name6").equals("新")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(title);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}

		}
		// The background is set on every bind for both layouts.
		convertView.setBackgroundResource(R.drawable.w_item);
		return convertView;
	}
}
