/*
 * Adapter over a list of names. Each row is inflated from daiban_car_list_item once, and its
 * TextView is cached in a DaibanViewHolder stored as the view's tag, so a recycled row skips
 * findViewById and only gets new text.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The inspection types of DaibanCarActivity, one text row each; rows keep their DaibanViewHolder
 * in the tag.
 */
class DaibanCarListAdapter extends BaseAdapter {
	final DaibanCarActivity activity;
	private final List<String> names;

	DaibanCarListAdapter(DaibanCarActivity activity, List<String> names) {
		this.activity = activity;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DaibanViewHolder holder;
		if (convertView == null) {
			// Inflating against parent without attaching keeps the list's layout parameters. The
			// list attaches the row itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.daiban_car_list_item, parent, false);
			holder = new DaibanViewHolder(activity);
			holder.textView = (TextView) convertView.findViewById(R.id.daiban_car_list_text);
			convertView.setTag(holder);
		} else {
			// Every recycled view came from the branch above, so its tag is always a
			// DaibanViewHolder.
			holder = (DaibanViewHolder) convertView.getTag();
		}
		holder.textView.setText(names.get(position));
		return convertView;
	}
}
