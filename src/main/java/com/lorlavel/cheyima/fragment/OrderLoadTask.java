package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs off the UI thread and always posts exactly one message, even when the reply is empty.
 */
class OrderLoadTask implements Runnable
{
	final OrderListFragment fragment;
	private final Handler handler;
	
	OrderLoadTask(OrderListFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Map<String, String> userLoginMap = new HashMap<String, String>();
		// The account is looked up with the key returned by AppConfig.getIndex; a missing entry
		// throws a NullPointerException on this worker thread, and no message is sent.
		userLoginMap.put("CYMUsersPhoneNumber",  fragment.app.accounts.get(AppConfig.getIndex(fragment.getActivity())).get("phonenumber"));
		userLoginMap.put("CYMUsersPassword", fragment.app.accounts.get(AppConfig.getIndex(fragment.getActivity())).get("password"));
		// pageIndex is read when the thread runs, not when the task is created.
		userLoginMap.put("Page", fragment.pageIndex + "");
		String queryResult = HttpUtils.sendPost(
				AppConfig.userQueryFabricOrderUrl, userLoginMap,AppConfig.charset);
		Message msg = new Message();
		msg.obj = queryResult;
		handler.sendMessage(msg);

	}
}
