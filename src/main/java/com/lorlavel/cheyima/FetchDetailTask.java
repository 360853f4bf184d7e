/*
 * Fetches one page of a thread's detail on a worker thread and hands the raw response string to
 * the given handler. The page number is read from activity.pageIndex when the task runs, not when
 * it is built. The thread key comes from the intent extra "id".
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class FetchDetailTask implements Runnable {

	final TieBaInfomationActivity activity;
	private final Handler handler;

	FetchDetailTask(TieBaInfomationActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "Query");
		params.put("Page", activity.pageIndex + "");
		params.put("FKEY", activity.getIntent().getStringExtra("id"));
		// The credentials and "Jurisdiction" are added only when the "landing_code" setting is
		// exactly "1". A missing setting or any other value sends the query without them.
		if (activity.application.settings.get("landing_code")!=null&&activity.application.settings.get("landing_code").equals("1")) {
			params.put("CYMUsersPhoneNumber", activity.application.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
			params.put("CYMUsersPassword", activity.application.accounts.get(AppConfig.getIndex(activity)).get("password"));
			params.put("Jurisdiction", "Open");
		}
		
		String result = HttpUtils.postRequest(AppConfig.messageInteractiveReturnUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		System.out.println(">>>>>>>>贴吧详情："+result);
		handler.sendMessage(msg);
	}

}
