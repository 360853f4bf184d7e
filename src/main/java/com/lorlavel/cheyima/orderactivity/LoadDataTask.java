/*
 * Downloads every product for the car on a worker thread, turns each JSON object into a string
 * map, and on the UI thread fills allGoods and one category row per distinct GOODSType. It then
 * picks the category shown first and computes the total.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取该车型可选的全部商品，按类别列出，右侧先显示发动机机油，再统计所选商品的总价
 */
class LoadDataTask implements Runnable {

	final CustomPackageActivity activity;

	LoadDataTask(CustomPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Query");
		params.put("CheBaoCarCompositeId", activity.compositeId);
		// The request blocks, so run must be called off the UI thread.
		String result = HttpUtils.request(AppConfig.newMaintenanceDataProductUrl, params, AppConfig.charset);
		final List<Map<String, String>> goods = new ArrayList<Map<String, String>>();
		try {
			// Every key of every object is copied as a string, so the maps hold all fields the
			// server sends.
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				Iterator<String> keys = obj.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, obj.getString(key));
				}
				goods.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The goods are appended and not replaced, so running the task twice lists each
				// item twice.
				activity.allGoods.addAll(goods);
				List<String> types = new ArrayList<String>();
				for (Map<String, String> item : goods) {
					// Categories keep the order in which they are first seen, one row per distinct
					// GOODSType.
					if (!types.contains(item.get("GOODSType"))) {
						types.add(item.get("GOODSType"));
						Map<String, String> type = new HashMap<String, String>();
						type.put("GOODSType", item.get("GOODSType"));
						activity.goodsList.add(type);
					}
				}
				// comboType is read from the BaoYangType setting before the category lists are
				// shown.
				activity.comboType = activity.app.settings.get("BaoYangType");
				activity.goodsAdapter.notifyDataSetChanged();
				// getEngineOilGoods runs before the selected adapter is refreshed and before
				// submit, so both see the chosen category's goods.
				activity.getEngineOilGoods();
				activity.selectedAdapter.notifyDataSetChanged();
				activity.submit();
			}
		});
	}
}
