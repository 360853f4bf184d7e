/*
 * Fetches page 1 of the shop's reviews by posting its merchant id. The raw reply is cached in
 * application.settings under "pingjia" and then sent unchanged as msg.obj to the reply handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class FetchReviewsTask implements Runnable {
	final ShopInfoActivity activity;
	private final Handler replyHandler;

	FetchReviewsTask(ShopInfoActivity activity, Handler handler) {
		this.activity = activity;
		this.replyHandler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		Map<String, String> params = new HashMap<String, String>();
		// shopId is read when the task runs, so whichever id the activity holds at that moment is
		// used.
		params.put("CYMMerchantId", this.activity.shopId);
		params.put("Page", "1");
		String result = HttpUtils.post(
				AppConfig.merchantRankAltUrl, params,
				AppConfig.charset);
		// The cache is written before the message is sent, so the handler can already find the
		// reply in settings.
		this.activity.application.settings.put("pingjia", result);
		msg.obj = result;
		this.replyHandler.sendMessage(msg);
	}
}
