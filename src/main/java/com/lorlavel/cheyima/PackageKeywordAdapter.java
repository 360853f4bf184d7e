/*
 * Lists keyword maps as plain two-line text rows showing each map's KeywordTCName. getItem returns
 * the map itself, so a click handler can read the keyword from it.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 点击关键搜索词后的适配器类
class PackageKeywordAdapter extends BaseAdapter {
	/**
	 * Not set here; activity must be assigned before use, or getView throws.
	 */
	SearchPackageActivity activity;
	private List<Map<String, String>> items = new ArrayList<>();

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
		// A new TextView is built on every call and convertView is ignored, so rows are never
		// recycled; text beyond two lines is cut with an ellipsis.
		TextView text = new TextView(activity);
		text.setText(items.get(position).get("KeywordTCName"));
		text.setTextColor(Color.parseColor("#000000"));
		text.setLines(2);
		text.setPadding(20, 30, 20, 30);
		text.setEllipsize(TextUtils.TruncateAt.END);
		return text;
	}
}
