package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Background fetch of the composites for the car line at the position that was tapped.
 */
class CarLineQueryTask implements Runnable {
	final CarLineClickListener owner;
	private final int position;
	private final Handler handler;

	CarLineQueryTask(CarLineClickListener owner,
			int position, Handler handler) {
		this.owner = owner;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// This reads leftItems from a worker thread. It relies on the list not being replaced
		// between the tap and this read.
		params.put("CheBaoCarLineId",
				(String) ((Map) owner.activity.leftItems.get(position)).get("id"));
		String str = HttpUtils.request(AppConfig.cheBaoCarCompositeUrl,
				params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = str;
		handler.sendMessage(msg);
	}
}
