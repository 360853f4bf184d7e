package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class MembershipCardLoadTask implements Runnable {
	final MembershipCardListActivity activity;
	
	MembershipCardLoadTask(MembershipCardListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Map params = new HashMap();
		params.put("Item", "Server");
		params.put("CYMUsersPhoneNumber", (String) activity.app.accounts.get(activity.userId)
				.get("phonenumber"));
		params.put("CYMUsersPassword", (String) activity.app.accounts.get(activity.userId)
				.get("password"));
		// Page is fixed at "1", so only the first page is ever requested.
		params.put("Page", "1");
		String result = HttpUtils.request(
				AppConfig.userQueryFabricOrderAltUrl, params, AppConfig.charset);

		Message msg = new Message();
		msg.obj = result;
		System.out.println(">>>>>>"+msg.obj);
		activity.handler.sendMessage(msg);
	}
}
