/*
 * Background task that queries the membership-card offers for a merchant combo key together with
 * the user's stored X/Y position, and posts the raw reply to the given handler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class QueryRunnable implements Runnable {

	private final Handler handler;
	private final String merchantKey;
	final MembershipCardActivity activity;

	QueryRunnable(MembershipCardActivity activity, String merchantKey,
                  Handler handler) {
		this.activity = activity;
		this.merchantKey = merchantKey;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Query");
		params.put("CYMMerchantComBoKEY", merchantKey);
		// A stored person_X that is missing or shorter than 8 characters is replaced by the fixed
		// default "39840576".
		params.put(
				"X",
				activity.application.settings.get("person_X") == null
						|| activity.application.settings.get("person_X")
								.length() < 8 ? "39840576" : activity.application.settings
						.get("person_X"));
		// person_Y follows the same rule, falling back to "116286842".
		params.put(
				"Y",
				activity.application.settings.get("person_Y") == null
						|| activity.application.settings.get("person_Y")
								.length() < 8 ? "116286842" : activity.application.settings
						.get("person_Y"));
		String data = HttpUtils.request(AppConfig.merchantComboVipMessageUrl,
				params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = data;
		// The reply may be null; QueryResultHandler checks for that before using it.
		handler.sendMessage(msg);
	}
}
