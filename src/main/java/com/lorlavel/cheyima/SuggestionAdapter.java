/*
 * Shows suggestion maps as single-line text rows using each map's LIKETEXT; getItem returns the
 * map so SuggestionItemClickListener can copy that text into the keyword field.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class SuggestionAdapter extends BaseAdapter {
	private List<Map<String, String>> items;
	final SearchActivity activity;

	public SuggestionAdapter(SearchActivity activity, List list) {
		this.activity = activity;
		this.items = list;
	}

	@Override
	public int getCount() {
		return items.size(); // 返回数组的长度
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh TextView is made per call and convertView is unused, so no row is recycled; long
		// text ends in an ellipsis.
		TextView text = new TextView(activity);
		text.setText(items.get(position).get("LIKETEXT"));
		text.setTextColor(Color.parseColor("#000000"));
		text.setSingleLine(true);
		text.setPadding(20, 30, 20, 30);
		text.setEllipsize(TextUtils.TruncateAt.END);
		return text;
	}
}
