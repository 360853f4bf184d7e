/*
 * Fetches the maintenance items for the car item id from the activity's intent and posts the raw
 * response string to the handler, which parses and displays it.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class CompareItemChooseLoader implements Runnable {
		final CompareItemChooseActivity activity;
		private final Handler handler;

		CompareItemChooseLoader(CompareItemChooseActivity paramCompareItemChooseActivity,
				Handler paramHandler) {
			activity = paramCompareItemChooseActivity;
			handler = paramHandler;
		}

		public void run() {
			Map<String, String> localParams = new HashMap<String, String>();
			localParams.put("CYMCarTiemId",
					this.activity.intent.getStringExtra("CYMCarTiemId"));
			String str = com.lorlavel.cheyima.utils.HttpUtils.sendRequest(
					com.lorlavel.cheyima.utils.AppConfig.carMaintainTimeUrl,
					localParams, com.lorlavel.cheyima.utils.AppConfig.charset);
			Message localMessage = new Message();
			localMessage.obj = str;
			handler.sendMessage(localMessage);
		}
	}
