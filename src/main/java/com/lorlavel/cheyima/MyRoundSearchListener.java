/*
 * Sets firstSearch and then calls requestCityGeocode, the same steps InputTextWatcher runs on
 * every text change.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 按搜索框的内容立即查询地图中心周边的商家
 */
class MyRoundSearchListener implements View.OnClickListener {
	final MyRoundActivity activity;

	MyRoundSearchListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.firstSearch = true;
		activity.requestCityGeocode();
	}
}
