package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class CarTimeHandler extends Handler
{
	final CarItemChooseActivity activity;

	CarTimeHandler(CarItemChooseActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		this.activity.carTimeItems = this.activity.parseItems(msg.obj.toString(), "CYMCarTiem", "CYMCarTiemId", "CYMCarTiemName", null);
		this.activity.carItemAdapter = new CarItemAdapter(this.activity, this.activity.carTimeItems);
		this.activity.carTimeList.setAdapter(this.activity.carItemAdapter);
		this.activity.carItemAdapter.notifyDataSetChanged();
		this.activity.loadSubItems((String)((Map)this.activity.carItemAdapter.getItem(0)).get("CYMCarTiemId"));
		this.activity.selectedCarTimeName = ((String)((Map)this.activity.carTimeItems.get(0)).get("CYMCarTiemName"));
		this.activity.carTimeList.setOnItemClickListener(new CarTimeItemClickListener(this));
	}
}
