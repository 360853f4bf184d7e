/*
 * Worker that fetches the car lines for the brand id passed in the activity's CheBaoCarBrandId
 * intent extra and posts the raw response to the handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CarLinesQueryTask implements Runnable {
	final ChangeCarActivity activity;
	private final Handler handler;

	CarLinesQueryTask(ChangeCarActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map map = new HashMap();
		map.put("CheBaoCarBrandId",
				activity.intent.getStringExtra("CheBaoCarBrandId"));
		String  str = HttpUtils.request(
				AppConfig.cheBaoCarLineUrl, map, AppConfig.charset);
		Message msg = new Message();// 创建Message 对象
		// Prints the response and the parameters to stdout before posting.
		System.out.println(">>>>>>>>" + str + map);
		msg.obj = str;
		handler.sendMessage(msg);
	}
}
