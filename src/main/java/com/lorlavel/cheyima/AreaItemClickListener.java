/*
 * Handles a tap on a province row. It stores that province's Title as the start of selectedCode,
 * marks only that row as chosen, redraws the list, and asks the activity to load the cities for
 * the row's AreaId.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AreaItemClickListener implements AdapterView.OnItemClickListener
{
	final AreaListHandler handler;

	AreaItemClickListener(AreaListHandler handler)
	{
		this.handler = handler;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.handler.activity.selectedCode = ((String)((Map)this.handler.activity.provinces.get(position)).get("Title"));
		// Every row is cleared before the tapped row is flagged, so exactly one row holds isChoose
		// "true", and TitleListAdapter paints that row white.
		for (int i = 0; i < this.handler.activity.provinces.size(); i++)
			((Map)this.handler.activity.provinces.get(i)).put("isChoose", "false");
		((Map)this.handler.activity.provinces.get(position)).put("isChoose", "true");
		this.handler.activity.provinceAdapter.notifyDataSetChanged();
		this.handler.activity.loadCities((String)((Map)this.handler.activity.provinces.get(position)).get("AreaId"));
	}
}
