package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CarTimeItemClickListener implements AdapterView.OnItemClickListener
{
	final CarTimeHandler handler;

	CarTimeItemClickListener(CarTimeHandler handler)
	{
		this.handler = handler;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Map item = (Map)this.handler.activity.carItemAdapter.getItem(position);
		this.handler.activity.selectedCarTimeName = ((String)item.get("CYMCarTiemName"));
		for (int i = 0; i < this.handler.activity.carTimeItems.size(); i++)
			((Map)this.handler.activity.carTimeItems.get(i)).put("isChoose", "0");
		((Map)this.handler.activity.carTimeItems.get(position)).put("isChoose", "1");
		this.handler.activity.carItemAdapter.notifyDataSetChanged();
		this.handler.activity.loadSubItems((String)item.get("CYMCarTiemId"));
	}
}
