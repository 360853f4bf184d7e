/*
 * Handles a tap on a car-time row. It stores the row's name as selectedCarId, flags only that row
 * as chosen, redraws the list, and queries the items for the row's CYMCarTiemId.
 */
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
		Map item = (Map)this.handler.activity.firstAdapter.getItem(position);
		this.handler.activity.selectedCarId = ((String)item.get("CYMCarTiemName"));
		// These flags use "1" and "0", not the "true" and "false" used by the area lists.
		for (int i = 0; i < this.handler.activity.carItems.size(); i++)
			((Map)this.handler.activity.carItems.get(i)).put("isChoose", "0");
		((Map)this.handler.activity.carItems.get(position)).put("isChoose", "1");
		this.handler.activity.firstAdapter.notifyDataSetChanged();
		this.handler.activity.queryCarItems((String)item.get("CYMCarTiemId"));
	}
}
