/*
 * Background task that supplies review JSON to a Handler. It reuses the JSON stored under the
 * "pingjia" setting when that exceeds 20 characters. Otherwise, only when the setting equals
 * "can_review", it requests page 1 for the merchant and stores the reply. In every other case an
 * empty string is sent, which the handler treats as no reviews.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

// 加载商家评价的线程
class ReviewsLoader implements Runnable {
	final MerchantReviewsFragment fragment;
	private final Handler resultHandler;

	ReviewsLoader(MerchantReviewsFragment fragment,
			Handler handler) {
		this.fragment = fragment;
		this.resultHandler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.obj = "";

		// 有缓存的评价数据则直接使用，否则重新请求
		if (fragment.app.settings.get("pingjia") != null
				&& fragment.app.settings.get("pingjia").length() > 20) {
			msg.obj = fragment.app.settings.get("pingjia").toString();
		} else if ("can_review".equals(fragment.app.settings.get("pingjia"))) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("CYMMerchantId", fragment.arguments
					.getString("CYMMerchantId"));
			params.put("Page", "1");
			String resultJson = HttpUtils.request(
					AppConfig.merchantRankAltUrl, params,
					AppConfig.charset);

			// Storing the reply means a later run sends it straight away, provided it exceeds 20
			// characters.
			fragment.app.settings.put("pingjia", resultJson);
			msg.obj = resultJson;
		}

		resultHandler.sendMessage(msg);
	}
}
