/*
 * Fetches the labour fee for a set of goods types on a worker thread, then shows total and labour
 * on the UI thread and enables the confirm button. The two screens supply their own text views
 * through their constructors.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取所选配件的工时费：按配件类别向服务器查询工时，总价 = 配件价 + 工时，完成后确定按钮可点
 * (配件选择页和自由组合套餐页共用)
 */
class PriceFetchTask implements Runnable {

	private final Activity activity;
	private final ProductChooseActivity chooseActivity;
	private final TextView totalText, timeText, confirmButton;
	private final double partsPrice;
	private final String types;

	PriceFetchTask(ProductChooseActivity activity, double partsPrice, String styleNames) {
		// The choose screen is passed twice so the fetched timePrice is also stored on it.
		this(activity, activity, activity.totalText, activity.partsTimeText, activity.confirmButton, partsPrice, styleNames);
	}

	PriceFetchTask(CustomPackageActivity activity, double partsPrice, StringBuffer goodsTypes) {
		// The custom-package screen passes no choose activity, so timePrice is only shown and not
		// stored.
		this(activity, null, activity.totalPriceText, activity.workTimeText, activity.confirmButton, partsPrice,
				goodsTypes.toString());
	}

	private PriceFetchTask(Activity activity, ProductChooseActivity chooseActivity, TextView totalText,
			TextView timeText, TextView confirmButton, double partsPrice, String types) {
		this.activity = activity;
		this.chooseActivity = chooseActivity;
		this.totalText = totalText;
		this.timeText = timeText;
		this.confirmButton = confirmButton;
		this.partsPrice = partsPrice;
		this.types = types;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "TimePrice");
		params.put("GOODSType", types);
		// The request blocks, so run must be called off the UI thread.
		final String result = HttpUtils.request(AppConfig.newMaintenanceDataProductUrl, params, AppConfig.charset);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				double timePrice;
				try {
					// The reply must be a plain number after trimming, and null or any other text
					// goes to the failure branch.
					timePrice = Double.parseDouble(result.trim());
				} catch (Exception e) {
					// 获取失败：确定按钮保持不可点
					totalText.setText("总价:获取失败");
					// The return leaves the confirm button as it was.
					timeText.setText("工时:获取失败");
					return;
				}
				if (chooseActivity != null) {
					chooseActivity.timePrice = timePrice;
				}
				// The total is parts plus labour, for example 120.5 + 60 shows as "180.50", since
				// ##0.00 always keeps two decimals.
				totalText.setText("总价:￥" + new DecimalFormat("##0.00").format(partsPrice + timePrice));
				timeText.setText("工时:￥" + new DecimalFormat("##0.00").format(timePrice));
				// The button becomes clickable only after a labour fee was read.
				confirmButton.setClickable(true);
			}
		});
	}
}
