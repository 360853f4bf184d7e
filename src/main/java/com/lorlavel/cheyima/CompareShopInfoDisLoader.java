/*
 * Requests merchants near the X and Y position from the activity's intent for the given car line,
 * then posts the raw response string to the handler for parsing. The package and item id
 * parameters are fixed at "1" and "2".
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class CompareShopInfoDisLoader implements Runnable {
		final CompareShopInfoDisActivity activity;
		private final Handler handler;

		CompareShopInfoDisLoader(
				CompareShopInfoDisActivity paramCompareShopInfoDisActivity,
				Handler paramHandler) {
			activity = paramCompareShopInfoDisActivity;
			handler = paramHandler;
		}

		public void run() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("CYMCarPackageMaintainTiemId", "1");
			params.put("CYMCarTiemId", "2");
			params.put("X", this.activity.intent.getStringExtra("X"));
			params.put("Y", this.activity.intent.getStringExtra("Y"));
			params.put("CarLineId",
					this.activity.intent.getStringExtra("CarLineId"));
			String str = com.lorlavel.cheyima.utils.HttpUtils
					.sendRequest(com.lorlavel.cheyima.utils.AppConfig.merchantSelectRangeXyRepairUrl,
							params, com.lorlavel.cheyima.utils.AppConfig.charset);
			Message localMessage = new Message();
			localMessage.obj = str;
			handler.sendMessage(localMessage);
		}
	}
