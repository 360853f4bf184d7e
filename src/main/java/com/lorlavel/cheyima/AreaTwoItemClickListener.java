/*
 * Finishes the area choice when a city row is tapped. The city Title is appended to the province
 * held in selectedCode, the joined text is stored in app.settings under mArea, and the chooser
 * closes.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AreaTwoItemClickListener implements AdapterView.OnItemClickListener
{
	final AreaTwoHandler handler;

	AreaTwoItemClickListener(AreaTwoHandler handler)
	{
		this.handler = handler;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// If no province was tapped first, a fixed default province name is used as the prefix.
		if (this.handler.activity.selectedCode == null)
			this.handler.activity.selectedCode = "北京市";
		// No separator is added between the parts: province "A" plus city "B" gives "AB".
		this.handler.activity.selectedCode = (this.handler.activity.selectedCode + (String)((Map)this.handler.activity.cities.get(position)).get("Title"));
		this.handler.activity.app.settings.put("mArea", this.handler.activity.selectedCode);
		this.handler.activity.finish();
		this.handler.activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}
}
