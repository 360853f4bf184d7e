/*
 * Background runnable for one page of orders. It posts the current account's phone number and
 * password, with the fragment's pageIndex, to the shopping-integral endpoint. The raw reply text
 * goes to the given Handler as msg.obj. The account is the one at AppConfig.getIndex, and callers
 * set pageIndex before running it.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class FetchOrderPageTask implements Runnable {
final OrderDetailFragment fragment;
private final Handler handler;

FetchOrderPageTask(OrderDetailFragment fragment, Handler handler) {
	this.fragment = fragment;
	this.handler = handler;
}

@Override
public void run() {
	// 访问数据
	Map map = new HashMap();
	map.put("CYMUsersPhoneNumber", (String) fragment.app.accounts.get(
			AppConfig.getIndex(fragment.getActivity())).get(
					"phonenumber"));
	map.put("CYMUsersPassword",
			(String) fragment.app.accounts.get(
					AppConfig.getIndex(fragment.getActivity()))
					.get("password"));
	// The page is sent as text; pageIndex 3 becomes "3".
	map.put("Page", fragment.pageIndex + "");
	String result = HttpUtils.post(
			AppConfig.shoppingIntegralUrl, map,
			AppConfig.charset);
	Message msg = new Message();
	msg.obj = result;
	handler.sendMessage(msg);
	System.out.println(">>>>>>>>>>" + result);
}
}
