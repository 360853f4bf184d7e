/*
 * List adapter for search suggestions. Each item is a map, and its "KeywordTCName" value is
 * rendered as a black TextView of at most two lines, ellipsized at the end.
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

class KeywordAdapter extends BaseAdapter {
	final SearchPackageNextPageActivity activity;
	/**
	 * Rows are read by position, and each map must contain "KeywordTCName", otherwise the row
	 * shows no text.
	 */
	private List<Map<String, String>> items;

	public KeywordAdapter(SearchPackageNextPageActivity activity, List list) {
		this.activity = activity;
		this.items = list;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int hd) {
		return this.items.get(hd);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is created for every row, and convertView is never reused.
		TextView txt = new TextView(this.activity);
		txt.setText(this.items.get(position).get("KeywordTCName"));
		txt.setTextColor(Color.parseColor("#000000"));
		txt.setMaxLines(2);
		txt.setPadding(20, 30, 20, 30);
		txt.setEllipsize(TextUtils.TruncateAt.END);
		return txt;
	}
}
