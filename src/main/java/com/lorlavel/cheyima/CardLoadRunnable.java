/*
 * Worker-thread request for page 1 of the user's cards, sent with Item Server and the current
 * account's credentials to AppConfig.userQueryFabricOrderAltUrl. The reply goes unparsed as
 * msg.obj to the activity's handler.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the first page of the user's cards off the UI thread, as MembershipCardLoadTask does.
 */
class CardLoadRunnable implements Runnable {
	final MyMembershipCardListActivity activity;

	CardLoadRunnable(MyMembershipCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DemoApplication app = (DemoApplication) activity.getApplication();
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Server");
		params.put("CYMUsersPhoneNumber", app.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", app.accounts.get(AppConfig.getIndex(activity)).get("password"));
		// Only page 1 is ever requested here.
		params.put("Page", "1");
		String result = HttpUtils.request(AppConfig.userQueryFabricOrderAltUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		// sendMessage queues the reply on the handler's thread, so parsing and list updates happen
		// there and not on this worker.
		activity.handler.sendMessage(msg);
	}
}
