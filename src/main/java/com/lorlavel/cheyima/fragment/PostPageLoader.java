/*
 * Background Runnable that fetches one page of car-owner posts. It sends a "Query" request for the
 * fragment's current page, then passes the raw response string to the fragment's messageHandler,
 * so parsing and list updates happen on the handler's thread.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

//启动线程获取帖子数据
class PostPageLoader implements Runnable {
	final HomeFragment fragment;

	PostPageLoader(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("Item", "Query");
		// The page is read when the thread runs, so the fragment must set page before starting
		// this task.
		parameters.put("Page", fragment.page + "");
		parameters.put("UserRole", "车主");
		String data = HttpUtils.request(AppConfig.crowdMessageUrl, parameters,
				AppConfig.charset);
		Message msg = new Message();
		// What 2 is how messageHandler tells this response apart from its other messages.
		msg.what = 2;
		System.out.println(">>>" + data + parameters);
		msg.obj = data;
		fragment.messageHandler.sendMessage(msg);
	}
}
