/*
 * Receives the merchant query reply from CityGeocodeTask on the handler's thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

/**
 * 商家查询结果：有关键字时记入搜索历史，再把商家显示到地图上
 */
class CityGeocodeHandler extends Handler {
	final MyRoundActivity activity;

	CityGeocodeHandler(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// History is saved only for a non-empty search box. Empty text means the query asked for
		// all merchants in range.
		if (activity.searchInput.getText().toString().length() > 0)
			activity.saveSearchHistory();
		// The task always puts a String reply in obj, so the cast holds.
		activity.showMerchants((String) msg.obj);
	}
}
