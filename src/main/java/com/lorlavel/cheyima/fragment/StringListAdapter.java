/*
 * Turns a list of strings into centered dark-text rows for MainFragment, using the owner's
 * activity as the context for each row.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class StringListAdapter extends BaseAdapter
{
	final MainFragment owner;

	public StringListAdapter(MainFragment owner, List<String> items)
	{
		super();
		this.owner = owner;
		this.items = items;
	}

	public String itemAt(int position)
	{
		return items.get(position);
	}

	private List<String> items;

	@Override
	public int getCount()
	{
        return items.size();
	}

	
	@Override
	public Object getItem(int position)
	{
		return itemAt(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Builds a new TextView on every call and ignores convertView, so the owner must still be
		// attached to an activity.
		TextView textView = new TextView(owner.getActivity());
		textView.setTextColor(Color.parseColor("#262626"));
		textView.setPadding(20, 20, 10, 20);
		textView.setText(items.get(position));
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

}
