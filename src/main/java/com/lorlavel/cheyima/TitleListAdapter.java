/*
 * List adapter for the area chooser. Each row shows its map's Title in a centred TextView, and the
 * row whose isChoose is "true" is highlighted.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class TitleListAdapter extends BaseAdapter
{
	private Context context;
	private List<Map<String, String>> items;
	final AreaChooseActivity activity;

	public TitleListAdapter(AreaChooseActivity activity, List items, Context context)
	{
		this.activity = activity;
		this.items = items;
		this.context = context;
	}

	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new TextView is built on every call, rather than reusing convertView.
		TextView textView = new TextView(this.context);
		textView.setTextColor(Color.parseColor("#000000"));
		textView.setText((String)((Map)this.items.get(position)).get("Title"));
		textView.setPadding(0, 15, 0, 15);
		// 17 is Gravity.CENTER.
		textView.setGravity(17);
		// Every item must hold an isChoose value, or equals throws. The chosen row is painted
		// white and all others light grey.
		if (((Map)this.items.get(position)).get("isChoose").equals("true"))
			textView.setBackgroundColor(Color.parseColor("#ffffff"));
		else
			textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
		return textView;
	}
}
