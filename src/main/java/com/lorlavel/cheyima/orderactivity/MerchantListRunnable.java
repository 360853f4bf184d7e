/*
 * Fetches the merchant list for the price screen and hands the raw response to the given handler
 * as Message.obj. When the host came from an activity ("活动") with a CYMMerchantId1 list, it posts
 * that list with the stored person_X and person_Y to the activity URL. Otherwise it asks the range
 * URL for merchants near those coordinates that match the host's CarLineId.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class MerchantListRunnable implements Runnable {

	private final Handler handler;

	final CheYiMaPriceActivity activity;

	MerchantListRunnable(CheYiMaPriceActivity cheYiMaPriceActivity,
			Handler celiHandler) {
		this.activity = cheYiMaPriceActivity;
		this.handler = celiHandler;
	}

	public void run() {

		String codeMessage = null;
		Map<String, String> paramWanMap = new HashMap<String, String>();
		if (this.activity.Activity != null
				&& this.activity.Activity.equals("活动")
				&& this.activity.CYMMerchantId1 != null) {
			// 来自活动时按活动的商家ID列表查询
			paramWanMap.put("Item", "GetCYMMerchant");
			paramWanMap.put("X", this.activity.app.settings.get("person_X"));
			paramWanMap.put("Y", this.activity.app.settings.get("person_Y"));

			paramWanMap
					.put("CYMMerchantIdList", this.activity.CYMMerchantId1);

			codeMessage = HttpUtils.request(AppConfig.activityAltUrl, paramWanMap,
					AppConfig.charset);

		} else {
			// 根据经纬度去查询最近的商家
			paramWanMap.put("CheBaoCarLineId", this.activity.CarLineId);

			paramWanMap.put("X", this.activity.app.settings.get("person_X"));
			paramWanMap.put("Y", this.activity.app.settings.get("person_Y"));

			codeMessage = HttpUtils.request(
					AppConfig.merchantSelectRangeXyRepairUrl, paramWanMap,
					AppConfig.charset);
		}

		// Whatever the request returned is sent, so each run produces exactly one message for the
		// handler.
		Message msg = new Message();

		msg.obj = codeMessage;
		this.handler.sendMessage(msg);

	}
}
