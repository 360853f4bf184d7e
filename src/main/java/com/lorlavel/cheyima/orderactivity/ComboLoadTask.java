/*
 * Loads the goods of a platform combo on a worker thread and shows them on the UI thread through
 * GoodsLoadTask.show. The caller passes a dialog that is open, and this task closes it when the
 * reply arrives.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 按平台套餐的 KEY 查询套餐商品（回复的第一项），显示项目、总价和配件页
 */
class ComboLoadTask implements Runnable {

	final PackageDetailsActivity activity;
	private final String comboKey;
	private final Dialog dialog;

	ComboLoadTask(PackageDetailsActivity activity, String comboKey, Dialog dialog) {
		this.activity = activity;
		this.comboKey = comboKey;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Query");
		params.put("CYMMerchantComBoKEY", comboKey);
		// A stored X that is missing or shorter than 8 characters is replaced by a fixed default,
		// and Y below follows the same rule.
		params.put("X", activity.application.settings.get("person_X") != null
				&& activity.application.settings.get("person_X").length() >= 8
				? activity.application.settings.get("person_X") : "39840576");
		params.put("Y", activity.application.settings.get("person_Y") != null
				&& activity.application.settings.get("person_Y").length() >= 8
				? activity.application.settings.get("person_Y") : "116286842");
		// The request blocks this thread, so the task must run off the UI thread, and the reply is
		// parsed only inside runOnUiThread.
		final String result = HttpUtils.request(AppConfig.merchantComboMessageUrl, params, AppConfig.charset);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog.dismiss();
				try {
					// Only the first element of the reply array is shown, and its items carry
					// their own counts under GOODSGETNumber. Because ids is null, show builds the
					// id string and stores it on the activity.
					GoodsLoadTask.show(activity, new JSONArray(result).getJSONArray(0), "GOODSGETNumber", null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
