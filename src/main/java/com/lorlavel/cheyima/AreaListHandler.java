/*
 * Takes the province query reply on the handler's thread and parses it under the Area key into the
 * activity's provinces list. It then binds a new TitleListAdapter and attaches the row click
 * listener.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class AreaListHandler extends Handler
{
	final AreaChooseActivity activity;

	AreaListHandler(AreaChooseActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		String resultJson = (String)msg.obj;
		this.activity.provinces = this.activity.parseAreas(resultJson, "Area");
		this.activity.provinceAdapter = new TitleListAdapter(this.activity, this.activity.provinces, this.activity);
		this.activity.provinceList.setAdapter(this.activity.provinceAdapter);
		// The listener is attached after the adapter exists, because a tap reads both provinces
		// and provinceAdapter.
		this.activity.provinceList.setOnItemClickListener(new AreaItemClickListener(this));
	}
}
