/*
 * Receives the raw city response on the thread whose looper it was created on, parses it and fills
 * the list.
 */
package com.lorlavel.cheyima.sortlist;

import android.os.Handler;
import android.os.Message;

/**
 * 在界面线程里把城市列表显示出来
 */
class CityFetchCallback extends Handler {
	final SortListActivity activity;

	CityFetchCallback(SortListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be non-null, since toString is called on it.
		activity.setupList(activity.parseCityJson(msg.obj.toString()));
	}
}
