/*
 * Fetches goods by an id string on a worker thread and fills PackageDetailsActivity on the UI
 * thread. The static show method is shared with ComboLoadTask and DismissDialogListener: it sums
 * labour plus goods prices, collects item names and builds a dash-joined id string. It then calls
 * showItems, updateTotal and refreshParts in that order.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按商品编号串（每件一个编号）查询商品，显示套餐项目、总价（商品 + 工时）和配件页
 */
class GoodsLoadTask implements Runnable {

	final PackageDetailsActivity activity;
	private final String goodsParameterListId;
	private final Dialog dialog;

	GoodsLoadTask(PackageDetailsActivity activity, String goodsParameterListId, Dialog dialog) {
		this.activity = activity;
		this.goodsParameterListId = goodsParameterListId;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("GOODSParameterListId", goodsParameterListId);
		// The request blocks, so run must be called off the UI thread.
		final String result = HttpUtils.request(AppConfig.queryGoodsParameterUrl, params, AppConfig.charset);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog.dismiss();
				try {
					// Each row counts as one unit here, and the existing id string is passed in so
					// the activity's stored list is not overwritten.
					show(activity, new JSONArray(result), null, goodsParameterListId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示一组商品：countKey 为数量字段（为 null 时每行一件）；ids 为 null 时由商品编号和数量拼出并交给详情页
	 */
	static void show(PackageDetailsActivity activity, JSONArray goods, String countKey, String ids)
			throws Exception {
		// The total starts from the TimePrice extra (0 if absent), so total = labour + Σ price ×
		// count.
		double total = activity.getIntent().getDoubleExtra("TimePrice", 0);
		List<String> names = new ArrayList<String>();
		StringBuffer idList = new StringBuffer();
		for (int i = 0; i < goods.length(); i++) {
			JSONObject obj = goods.getJSONObject(i);
			// When countKey is null each item counts once; otherwise a count that is not numeric
			// throws and stops the whole display.
			int count = countKey == null ? 1 : Integer.parseInt(obj.getString(countKey));
			total += Double.parseDouble(obj.getString("GOODSPrice")) * count;
			for (int k = 0; k < count; k++) {
				// Each id is repeated once per unit with a trailing dash, so id 7 with count 2
				// adds "7-7-".
				idList.append(obj.getString("GOODSParameterId")).append("-");
			}
			// Names are deduplicated and keep the order in which they are first seen.
			if (!names.contains(obj.getString("GOODSName"))) {
				names.add(obj.getString("GOODSName"));
			}
		}
		// A name list in the intent overrides the names taken from the goods, but the total and
		// ids still come from the goods.
		if (activity.getIntent().getStringArrayListExtra("CYMCarMaintainTiemName") != null) {
			names = activity.getIntent().getStringArrayListExtra("CYMCarMaintainTiemName");
		}
		// Only when no ids were given is the built string used and saved on the activity.
		if (ids == null) {
			ids = idList.toString();
			activity.setGoodsParameterListId(ids);
		}
		activity.packageFragment.showItems(names);
		activity.updateTotal(total);
		activity.refreshParts(ids);
	}
}
