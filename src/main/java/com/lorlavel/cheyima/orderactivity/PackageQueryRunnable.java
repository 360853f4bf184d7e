/*
 * Queries one merchant package by its composite key, sending Item=Query plus the user's
 * coordinates, and posts the raw response to the handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PackageQueryRunnable implements Runnable {

	private final Handler handler;

	final CYMPackageMBInfoActivity activity;
	private final String compositeKey;

	PackageQueryRunnable(CYMPackageMBInfoActivity cympackageMBInfoActivity,
			String combKey, Handler h) {

		this.activity = cympackageMBInfoActivity;
		this.compositeKey = combKey;
		this.handler = h;

	}

	public void run() {

		// X and Y are chosen separately, so one can fall back while the other keeps its stored
		// value.
		Map<String, String> postMap = new HashMap<String, String>();

		postMap.put("Item", "Query");
		postMap.put("CYMMerchantComBoKEY", this.compositeKey);

		// 没有有效坐标时使用默认坐标
		postMap.put(
				"X",
				this.activity.demoApplication.settings.get("person_X") != null
						&& this.activity.demoApplication.settings.get("person_X")
								.length() >= 8 ? this.activity.demoApplication.settings
						.get("person_X") : "39840576");
		// A stored coordinate is used only if it is present and at least 8 characters long;
		// otherwise a fixed fallback string is sent, so the request carries both X and Y.
		postMap.put(
				"Y",
				this.activity.demoApplication.settings.get("person_Y") != null
						&& this.activity.demoApplication.settings.get("person_Y")
								.length() >= 8 ? this.activity.demoApplication.settings
						.get("person_Y") : "116286842");

		String result = HttpUtils.request(AppConfig.merchantComboMessageUrl, postMap,
				AppConfig.charset);

		Message msg = new Message();

		msg.obj = result;

		// One message is sent per run, whatever result holds.
		this.handler.sendMessage(msg);

	}
}
