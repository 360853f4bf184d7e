/*
 * Posts one feedback entry from a worker thread and sends the raw server reply to the handler it
 * was given. The text comes from the activity reached through owner.owner. The other fields are
 * fixed values.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a feedback entry whose text is the shop_contact string resource.
 */
class ShopFeedbackSubmitTask implements Runnable
{
	 
	private final Handler handler;
	final ShopFeedbackSubmitListener owner;
	
	ShopFeedbackSubmitTask(ShopFeedbackSubmitListener owner, Handler pHandler)
    {
		this.owner = owner;
    	this.handler= pHandler;
    }
	
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		// Both identity fields are fixed strings, not taken from any logged-in account.
		params.put("UserName", "110011");
		params.put("TelPhoneNumber", "110011");
		// The body comes from resources, not from user input.
		params.put("CYMFeedbackText", owner.owner.activity.getString(R.string.shop_contact));
		params.put("CYMFeedbackState", "2");
		String result = HttpUtils.request(AppConfig.feedbackUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		// The reply is passed on as-is. Any check on it belongs to the handler.
		handler.sendMessage(msg);
	}
}
