/*
 * Queries nearby merchants for the car line on a worker thread, then on the UI thread replaces the
 * activity's list with one view per parsed merchant.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按车系和位置查询附近商家，逐个加入商家列表
 */
class LoadMerchantsTask implements Runnable {

	final MileageOrderInfoActivity activity;

	LoadMerchantsTask(MileageOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("CheBaoCarLineId", activity.carLineId);
		// X and Y are sent as stored, with no default when they are missing or short.
		params.put("X", activity.app.settings.get("person_X"));
		params.put("Y", activity.app.settings.get("person_Y"));
		final String result = HttpUtils.request(AppConfig.merchantSelectRangeXyRepairUrl, params, AppConfig.charset);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				List<Map<String, String>> merchants = activity.parseMerchants(result);
				// Old rows are removed first, so a repeated load replaces the list instead of
				// adding to it.
				activity.listContainer.removeAllViews();
				for (Map<String, String> merchant : merchants) {
					activity.listContainer.addView(activity.createMerchantView(merchant));
				}
			}
		});
	}
}
