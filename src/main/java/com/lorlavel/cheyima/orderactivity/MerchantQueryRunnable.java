/*
 * Requests the details of one merchant, keyed by the shopId of the activity behind the valet click
 * listener, and posts the raw response to the handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class MerchantQueryRunnable implements Runnable {

	private final Handler handler;
	final ValetRequestClickListener host;

	MerchantQueryRunnable(ValetRequestClickListener host, Handler handler) {

		this.host = host;
		this.handler = handler;
		
	}

	public void run() {

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("CYMMerchantId", this.host.activity.shopId);

		String result = HttpUtils.request(AppConfig.merchantOfOneXyUrl,
				paramMap, AppConfig.charset);

		// One message is sent per run, whatever the request returned.
		Message msg = new Message();
		msg.obj = result;

		this.handler.sendMessage(msg);

	}
}
