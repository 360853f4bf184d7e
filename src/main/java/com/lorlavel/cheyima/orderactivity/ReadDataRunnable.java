/*
 * Sends the scanned id list held in the activity's dataString to the goods query off the main
 * thread and hands the raw response to renderGoods on the UI thread.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按扫码得到的配件id列表查询商品，回到主线程显示
 */
class ReadDataRunnable implements Runnable {

	final SweepCodeGoodsDetailActivity activity;

	ReadDataRunnable(SweepCodeGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("GOODSParameterListId", activity.dataString);
		// Blocking network call, so this runnable must run on a worker thread; the view update is
		// posted back with runOnUiThread.
		final String data = HttpUtils.request(AppConfig.queryGoodsParameterUrl, params, AppConfig.charset);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.renderGoods(data);
			}
		});
	}
}
