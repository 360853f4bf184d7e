/*
 * Builds and posts the review form off the UI thread: the overall rating, the comment text, the
 * merchant id from the launching intent, and the phone number and address of the selected account.
 * The server reply is then passed to the handler as the message obj.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ReviewSubmitRunnable implements Runnable {

	ReviewSubmitListener listener;

	ReviewSubmitRunnable(ReviewSubmitListener listener, Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}

	private Handler handler;

	public void run() {
		Intent it = listener.activity.getIntent();
		Map<String, String> jsonResult = new HashMap<String, String>();
		// The account chosen by AppConfig.getIndex supplies both the user name and the address
		// fields.
		int selectedIndex = AppConfig.getIndex(listener.activity);
		// The rating is truncated to a whole number; e.g. 3.5 stars is sent as "3".
		jsonResult.put("CYMMerchantLevelformUsers",
				new StringBuilder(String.valueOf((int) listener.activity.serviceRatingBar
						.getRating())).toString());
		jsonResult.put("CYMCYMMerchantComment", listener.activity.commentEdit
				.getText().toString());
		jsonResult.put("CYMMerchantId",
				it.getStringExtra("CYMMerchantId"));
		String account = listener.activity.app.accounts.get(selectedIndex).get(
				"phonenumber");
		jsonResult.put("CYMCYMMerchantUserName", account);
		String place = listener.activity.app.accounts.get(selectedIndex).get(
				"place");
		// fall back to the stored personal address when the account has none
		if (place == null || place.length() == 0) {
			// The cached value must be present, since toString is called on it directly.
			place = listener.activity.app.cache
					.get("mPersonPlace").toString();
		}
		jsonResult.put("CYMUsersAddress", place);
		String result = HttpUtils.sendRequest(AppConfig.merchantRankUrl, jsonResult,
				AppConfig.charset);
		Message message = new Message();
		// The whole form map is printed to standard output before the reply is sent on.
		System.out.println(">>>>>>>>>>>" + jsonResult);
		message.obj = result;
		this.handler.sendMessage(message);
	}
}
