/*
 * Runnable that posts the activity's shopId as CYMMerchantId to merchantOfOneXyUrl. It hands the
 * raw response string to the given Handler, which parses it on the handler's own thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class MerchantValetFetcher implements Runnable {
	final ValetRequestListener owner;
	private final Handler handler;
	MerchantValetFetcher(ValetRequestListener valetRequestListener, Handler handler) {
		this.owner = valetRequestListener;
		this.handler=handler;
	}

	@Override
	public void run() {
		// 根据商家ID查询该商家的坐标
		String url = AppConfig.merchantOfOneXyUrl;
		Map<String,String> parameters=new HashMap<String,String>();
		// shopId is read from the activity when run() executes, not when the fetcher is built.
		parameters.put("CYMMerchantId",owner.activity.shopId);		
		String result = HttpUtils.post(url, parameters, AppConfig.charset);
		Message msg=new Message();
		// The reply text travels in msg.obj, and the receiving handler reads it from there.
		msg.obj=result;
		handler.sendMessage(msg);
	}

}
