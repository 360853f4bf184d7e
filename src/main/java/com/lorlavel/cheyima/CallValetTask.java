/*
 * Sends the shop id as CYMMerchantId to the merchant phone endpoint and posts the raw response
 * string to the handler. CallValetListener passes a CallValetHandler, which reads a valet phone
 * number from the response.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CallValetTask implements Runnable
{
	 
	private final Handler handler;
	final CallValetListener owner;
	
	CallValetTask(CallValetListener owner, Handler pHandler)
    {
		this.owner = owner;
    	this.handler= pHandler;
    }
	
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("CYMMerchantId", owner.activity.shopId);
		// The request returns its response directly, so this call runs on the thread started by
		// CallValetListener rather than the UI thread.
		String result = HttpUtils.request(AppConfig.merchantOfOnePhoneUrl, params, AppConfig.charset);
		Message message = new Message();
		message.obj = result;
		handler.sendMessage(message);
	}
}
