/*
 * Requests Item "SJImage" for activity.shopId from addressImageUrl on a background thread. It
 * posts the raw response string to the handler, which ShopImageParser turns into image URLs.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ShopImageFetcher implements Runnable
{
	 
	private final Handler handler;
	final ShopInfoActivity activity;
	
	ShopImageFetcher(ShopInfoActivity activity, Handler pHandler)
    {
		this.activity = activity;
    	this.handler= pHandler;
    }
	
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "SJImage");
		params.put("CYMMerchantId", activity.shopId);
		String	result = HttpUtils.request(AppConfig.addressImageUrl, params, AppConfig.charset);
		Message message = new Message();
		message.obj = result;
		handler.sendMessage(message);
	}
}
