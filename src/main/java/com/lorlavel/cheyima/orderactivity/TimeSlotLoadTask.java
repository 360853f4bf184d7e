/*
 * Background job that asks the order server for a merchant's bookable dates and hours, using the
 * activity's merchant id, service type and category. It passes the response and the waiting dialog
 * to TimeSlotPanelBuilder on the UI thread, where the dialog is dismissed and the panel is built.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class TimeSlotLoadTask implements Runnable {
	final LibertyOrderActivity activity;
	private final Dialog dialog;

	TimeSlotLoadTask(LibertyOrderActivity paramLibertyOrderActivity,
			Dialog paramDialog) {
		this.activity = paramLibertyOrderActivity;
		this.dialog = paramDialog;
	}

	public void run() {
		Map<String, String> localMap = new HashMap<String, String>();
		localMap.put("Item", "QueryOrderCYMMerchantTime");
		localMap.put("CYMMerchantId",	this.activity.merchantId);
		localMap.put("CYMCarPackageMaintainTiemName",	this.activity.serviceType);
		localMap.put("CYMMerchantWorkShopType", 	this.activity.serviceCategory);
		String str = HttpUtils.post(AppConfig.orderMerchantServeUrl, localMap,
				 AppConfig.charset);
		// The dialog goes along so it can be dismissed on the UI thread once the response is
		// handled.
		this.activity.runOnUiThread(new TimeSlotPanelBuilder(this,
				 this.dialog, str));
	}
}
