/*
 * Background job for a date tab other than the first. It posts the merchant id, service type and
 * category, plus the tapped tab's date text, to the order server. The raw response is then handed
 * to DayTimesParseTask on the UI thread, because the grid may only be changed there.
 */
package com.lorlavel.cheyima.orderactivity;

import android.widget.GridView;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class DayTimesLoadTask implements Runnable {
	final DayTabClickListener loader;
	private final TextView itemTV;
	private final GridView timesGrid;

	DayTimesLoadTask(DayTabClickListener paramDayTabClickListener,
			TextView paramTextView, GridView paramGridView) {
		this.loader = paramDayTabClickListener;
		this.itemTV = paramTextView;
		this.timesGrid = paramGridView;
	}

	public void run() {
		Map<String, String> localMap = new HashMap<String, String>();
		localMap.put("Item", "QueryOrderCYMMerchantFromTime");
		localMap.put("CYMMerchantId", loader.activity.merchantId);
		localMap.put("CYMCarPackageMaintainTiemName", loader.activity.serviceType);
		localMap.put("CYMMerchantWorkShopType", loader.activity.serviceCategory) ;
		// The tapped tab's label is the date sent under the Today key.
		localMap.put("Today", this.itemTV.getText().toString());
		String str = HttpUtils.post(AppConfig.orderMerchantServeUrl, localMap, AppConfig.charset);
		// Runs on the UI thread because DayTimesParseTask sets the adapter on the grid view.
		loader.activity.runOnUiThread(new DayTimesParseTask(this, str, this.timesGrid));
	}
}
