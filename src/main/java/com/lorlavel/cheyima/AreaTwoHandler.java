/*
 * Second-level counterpart of the province handler. It parses the reply under the AreaTwo key into
 * cities, binds a new TitleListAdapter to cityList, and attaches the click listener that finishes
 * the area choice.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class AreaTwoHandler extends Handler
{
	final AreaChooseActivity activity;

	AreaTwoHandler(AreaChooseActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		String resultJson = (String)msg.obj;
		this.activity.cities = this.activity.parseAreas(resultJson, "AreaTwo");
		this.activity.cityAdapter = new TitleListAdapter(this.activity, this.activity.cities, this.activity);
		this.activity.cityList.setAdapter(this.activity.cityAdapter);
		this.activity.cityList.setOnItemClickListener(new AreaTwoItemClickListener(this));
	}
}
